// Stand-in for umeng's vendor push channel (MiPushRegistar): there is no vendor push service here, so it only records that it was asked.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    private static boolean registered;

    public static void register(Context context, String appId, String appKey, boolean isOverseas) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
