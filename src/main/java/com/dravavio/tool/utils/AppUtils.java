/*
 * Registers foreground/background listeners and reads the version name through utilcodex's
 * AppUtils, calling Utils.app() before each delegation.
 */
package com.dravavio.tool.utils;

/** App facts and foreground/background listeners, through utilcodex. */
public final class AppUtils {

    private AppUtils() {
    }

    public static void registerAppStatusChangedListener(Utils.OnAppStatusChangedListener listener) {
        Utils.app();
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(listener);
    }

    public static String getAppVersionName() {
        Utils.app();
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }
}
