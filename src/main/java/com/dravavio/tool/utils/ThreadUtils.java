package com.dravavio.tool.utils;

import android.os.Handler;

/** Main-thread posting and a cached pool, through utilcodex's ThreadUtils. */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /** doInBackground on the pool, onSuccess on the main thread. */
    public abstract static class SimpleTask<T> extends com.blankj.utilcode.util.ThreadUtils.SimpleTask<T> {
    }

    public static <T> void executeByCached(SimpleTask<T> task) {
        com.blankj.utilcode.util.ThreadUtils.executeByCached(task);
    }

    public static Handler getMainHandler() {
        return com.blankj.utilcode.util.ThreadUtils.getMainHandler();
    }

    public static void runOnUiThread(Runnable runnable) {
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(runnable);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        com.blankj.utilcode.util.ThreadUtils.runOnUiThreadDelayed(runnable, delayMillis);
    }
}
