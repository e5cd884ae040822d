package com.renberia.app.utils.log;

import android.util.Log;

/**
 * Logcat output while sIsDebug is set, and always handed to the {@link LogManger} file log.
 */
public final class LogUtil {
    public static boolean sIsDebug = true;

    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        if (sIsDebug) Log.i(tag, msg);
        LogManger.getInstance().write(tag, msg);
    }
}
