// Stand-in for umeng's vendor push channel (MeizuRegister): there is no vendor push service here, so it only records that it was asked.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    private static boolean registered;

    public static void register(Context context, String appId, String appKey) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
