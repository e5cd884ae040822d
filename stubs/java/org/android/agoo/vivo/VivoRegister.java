// Stand-in for umeng's vendor push channel (VivoRegister): there is no vendor push service here, so it only records that it was asked.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    private static boolean registered;

    public static void register(Context context) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
