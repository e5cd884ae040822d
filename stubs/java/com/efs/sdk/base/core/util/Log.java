// Stand-in for the log helper of umeng APM (com.efs.sdk): the served APM AAR's Log needs the APM SDK started, which the app never does; passes on to android.util.Log.
package com.efs.sdk.base.core.util;

public final class Log {
    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
