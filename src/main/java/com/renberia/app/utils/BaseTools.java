package com.renberia.app.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class BaseTools {
    private static final Map<String, Long> LAST_CLICK = new HashMap<>();

    private BaseTools() {
    }

    /**
     * True when the previous accepted click with the same tag was less than intervalMs ago; a
     * click that is let through becomes the new reference.
     */
    public static synchronized boolean isFastDoubleClick(long intervalMs, String tag) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK.get(tag);
        if (last != null && now - last < intervalMs) {
            return true;
        }
        LAST_CLICK.put(tag, now);
        return false;
    }
}
