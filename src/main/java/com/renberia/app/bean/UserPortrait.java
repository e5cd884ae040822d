/*
 * Getters only: nothing in this class assigns the fields, so each one stays null unless it is set
 * from outside.
 */
package com.renberia.app.bean;

import java.io.Serializable;

/**
 * 用户画像：性别与交互方式（语音/文本），未采集时为 null
 */
public class UserPortrait implements Serializable {
    private Sex sex;
    private InputMode inputMode;
    private String age;

    public Sex getSex() {
        return sex;
    }

    public InputMode getInputMode() {
        return inputMode;
    }

    public String getAge() {
        return age;
    }
}
