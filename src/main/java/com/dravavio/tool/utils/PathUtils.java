package com.dravavio.tool.utils;

import java.io.File;

/**
 * The app's own external dirs, "" when there are none. Unlike utilcodex, no mounted-storage check:
 * the app-specific dirs need none, and under Robolectric the storage state reads "removed".
 */
public final class PathUtils {

    private PathUtils() {
    }

    private static String path(File dir) {
        return dir == null ? "" : dir.getAbsolutePath();
    }

    public static String getExternalAppCachePath() {
        return path(Utils.app().getExternalCacheDir());
    }

    /** The parent of the external cache dir: Android/data/<package>. */
    public static String getExternalAppDataPath() {
        File cache = Utils.app().getExternalCacheDir();
        return cache == null ? "" : path(cache.getParentFile());
    }

    public static String getExternalAppFilesPath() {
        return path(Utils.app().getExternalFilesDir(null));
    }
}
