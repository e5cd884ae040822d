package com.dravavio.tool.utils;

/** The app's external dirs, through utilcodex. */
public final class PathUtils {

    private PathUtils() {
    }

    public static String getExternalAppCachePath() {
        Utils.app();
        return com.blankj.utilcode.util.PathUtils.getExternalAppCachePath();
    }

    public static String getExternalAppDataPath() {
        Utils.app();
        return com.blankj.utilcode.util.PathUtils.getExternalAppDataPath();
    }

    public static String getExternalAppFilesPath() {
        Utils.app();
        return com.blankj.utilcode.util.PathUtils.getExternalAppFilesPath();
    }
}
