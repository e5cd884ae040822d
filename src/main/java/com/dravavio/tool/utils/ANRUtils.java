package com.dravavio.tool.utils;

import android.os.Handler;
import android.os.Looper;

/** Main-thread watchdog: reports when the main thread does not run a posted tick within 5 s. */
public final class ANRUtils {

    private static final long TIMEOUT_MS = 5000;
    private static ANRWatchDog watchDog;

    private ANRUtils() {
    }

    /** Starts the watchdog once; a later call only replaces the listener. */
    public static synchronized void init(ANRWatchDog.ANRListener listener) {
        if (watchDog == null) {
            watchDog = new ANRWatchDog(listener);
            watchDog.start();
        } else {
            watchDog.listener = listener;
        }
    }

    /** The main thread's stack at the moment it was found blocked. */
    public static class ANRError extends Error {
        ANRError() {
            super("Application Not Responding for at least " + TIMEOUT_MS + " ms.");
            setStackTrace(Looper.getMainLooper().getThread().getStackTrace());
        }
    }

    public static class ANRWatchDog extends Thread {

        public interface ANRListener {
            void onAppNotResponding(ANRError error);
        }

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private volatile ANRListener listener;
        private volatile long tick;

        ANRWatchDog(ANRListener listener) {
            super("ANR-WatchDog");
            setDaemon(true);
            this.listener = listener;
        }

        @Override
        public void run() {
            while (!isInterrupted()) {
                final long sent = ++tick;
                mainHandler.post(() -> tick = 0);
                try {
                    Thread.sleep(TIMEOUT_MS);
                } catch (InterruptedException e) {
                    return;
                }
                if (tick == sent) {
                    ANRListener l = listener;
                    if (l != null) l.onAppNotResponding(new ANRError());
                    // One report per blocking: wait until the main thread runs the tick again.
                    while (tick != 0 && !isInterrupted()) {
                        try {
                            Thread.sleep(TIMEOUT_MS);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }
        }
    }
}
