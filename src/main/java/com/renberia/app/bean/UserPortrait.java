package com.renberia.app.bean;

/**
 * What the user told the app about themselves: sex and how they talk to stories.
 */
public class UserPortrait {
    private Sex sex;
    private InputMode inputMode;

    public Sex getSex() {
        return sex;
    }

    public InputMode getInputMode() {
        return inputMode;
    }
}
