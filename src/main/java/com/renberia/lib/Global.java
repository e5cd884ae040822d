package com.renberia.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.File;

/**
 * App-wide context and handlers, set once by the Application in every process.
 */
public class Global {
    private static Context sContext;
    private static Handler sMainThreadHandler;
    private static Handler sBackgroundHandler;
    private static int sMainThreadId;

    public static void init(Context context, Handler mainThreadHandler, Handler backgroundHandler, int mainThreadId) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sMainThreadHandler = mainThreadHandler;
        sBackgroundHandler = backgroundHandler;
        sMainThreadId = mainThreadId;
    }

    public static Context getContext() {
        return sContext;
    }

    public static Handler getMainThreadHandler() {
        return sMainThreadHandler;
    }

    public static Handler getBackgroundHandler() {
        return sBackgroundHandler;
    }

    public static int getMainThreadId() {
        return sMainThreadId;
    }

    public static float getDimension(int id) {
        return sContext.getResources().getDimension(id);
    }

    public static Drawable getDrawable(int id) {
        return sContext.getResources().getDrawable(id, sContext.getTheme());
    }

    public static String getString(int id) {
        return sContext.getString(id);
    }

    /**
     * External cache directory, ending with "/" (callers append names); the inner cache dir when
     * there is no external storage.
     */
    public static String getExternalCacheDir() {
        File dir = sContext.getExternalCacheDir();
        if (dir == null) {
            dir = sContext.getCacheDir();
        }
        return dir.getAbsolutePath() + "/";
    }

    /**
     * The app's private data directory, without a trailing "/".
     */
    public static String getInnerDataDir() {
        return sContext.getFilesDir().getParent();
    }
}
