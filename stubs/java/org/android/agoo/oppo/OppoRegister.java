// Stand-in for umeng's vendor push channel (OppoRegister): there is no vendor push service here, so it only records that it was asked.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    private static boolean registered;

    public static void register(Context context, String appKey, String appSecret) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
