/*
 * Looks up resources by id: strings straight from the Context that Utils.app() returns, drawables
 * through utilcodex after the same call.
 */
package com.dravavio.tool.utils;

import android.graphics.drawable.Drawable;

/** The app's strings and drawables. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(int id) {
        return Utils.app().getString(id);
    }

    public static Drawable getDrawable(int id) {
        Utils.app();
        return com.blankj.utilcode.util.ResourceUtils.getDrawable(id);
    }
}
