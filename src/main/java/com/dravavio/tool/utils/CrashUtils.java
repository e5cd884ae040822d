/*
 * Installs a default uncaught-exception handler that builds the crash text for the listener. It
 * then passes the same thread and exception to the handler that was in place when init ran, so
 * earlier crash handling still runs.
 */
package com.dravavio.tool.utils;

import android.os.Build;

import java.util.Date;

/** Hands each uncaught exception to a listener, then to the handler that was installed before. */
public final class CrashUtils {

    private CrashUtils() {
    }

    public interface OnCrashListener {
        void onCrash(CrashInfo crashInfo);
    }

    /** The crash time, the device and the stack trace of one uncaught exception. */
    public static final class CrashInfo {
        private final String text;

        CrashInfo(Thread thread, Throwable throwable) {
            // Built inside the handler, so the time is the moment of the crash.
            text = "Time Of Crash      : " + TimeUtils.date2String(new Date(), "yyyy-MM-dd HH:mm:ss") + "\n"
                    + "Device Manufacturer: " + Build.MANUFACTURER + "\n"
                    + "Device Model       : " + Build.MODEL + "\n"
                    + "Android Version    : " + Build.VERSION.RELEASE + "\n"
                    + "Android SDK        : " + Build.VERSION.SDK_INT + "\n"
                    + "App VersionName    : " + AppUtils.getAppVersionName() + "\n"
                    + "Thread             : " + thread.getName() + "\n\n"
                    + ThrowableUtils.getFullStackTrace(throwable);
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public static void init(final OnCrashListener listener) {
        // Read before it is replaced. A second init chains onto the first handler, so both
        // listeners run on one crash.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            if (listener != null) {
                // Anything thrown by the listener or by building CrashInfo is swallowed, so the
                // previous handler is still reached.
                try {
                    listener.onCrash(new CrashInfo(thread, throwable));
                } catch (Throwable ignored) {
                }
            }
            // With no previous handler, nothing runs after the listener.
            if (previous != null) previous.uncaughtException(thread, throwable);
        });
    }
}
