package com.renberia.app.bean;

/**
 * How the user talks to a story: typing or speaking.
 */
public enum InputMode {
    文本, 语音
}
