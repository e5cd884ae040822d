// Stand-in for the log helper of umeng APM (com.efs.sdk), which no registry serves: passes on to android.util.Log.
package com.efs.sdk.base.core.util;

public final class Log {
    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
