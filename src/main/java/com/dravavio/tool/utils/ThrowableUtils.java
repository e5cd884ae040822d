/*
 * Turns a throwable into its full stack-trace text via utilcodex; CrashUtils uses it for crash
 * reports.
 */
package com.dravavio.tool.utils;

/** Stack traces, through utilcodex. */
public final class ThrowableUtils {

    private ThrowableUtils() {
    }

    public static String getFullStackTrace(Throwable throwable) {
        return com.blankj.utilcode.util.ThrowableUtils.getFullStackTrace(throwable);
    }
}
