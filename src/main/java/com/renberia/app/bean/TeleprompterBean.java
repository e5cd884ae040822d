package com.renberia.app.bean;

/**
 * A suggested reply of a chat answer (data/recommendMsgList); the higher the score, the earlier
 * it is shown.
 */
public class TeleprompterBean {
    public int score;
    public String msg;
}
