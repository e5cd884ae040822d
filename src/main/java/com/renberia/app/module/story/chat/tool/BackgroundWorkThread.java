package com.renberia.app.module.story.chat.tool;

/**
 * The one background work thread that the chat and its managers share.
 */
public class BackgroundWorkThread extends com.renberia.app.module.main.tool.BackgroundWorkThread {
    private static final BackgroundWorkThread INSTANCE = new BackgroundWorkThread();

    public static BackgroundWorkThread getInstance() {
        return INSTANCE;
    }
}
