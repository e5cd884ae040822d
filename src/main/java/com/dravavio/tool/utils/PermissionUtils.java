/*
 * Checks and requests runtime permissions through utilcodex's PermissionUtils, calling Utils.app()
 * before each.
 */
package com.dravavio.tool.utils;

/** Runtime permissions by permission or group name ("MICROPHONE", "STORAGE"), through utilcodex. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Lets callers implement the grant and deny callbacks without importing utilcodex's type.
     */
    public interface FullCallback extends com.blankj.utilcode.util.PermissionUtils.FullCallback {
    }

    public static boolean isGranted(String... permissions) {
        Utils.app();
        return com.blankj.utilcode.util.PermissionUtils.isGranted(permissions);
    }

    /**
     * Returns utilcodex's own builder, so the rest of the request is chained on utilcodex's API.
     */
    public static com.blankj.utilcode.util.PermissionUtils permission(String... permissions) {
        Utils.app();
        return com.blankj.utilcode.util.PermissionUtils.permission(permissions);
    }
}
