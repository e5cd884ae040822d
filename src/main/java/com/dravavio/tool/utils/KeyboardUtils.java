/*
 * Shows and hides the soft keyboard for a view and reports its visibility changes by delegating to
 * utilcodex's KeyboardUtils.
 */
package com.dravavio.tool.utils;

import android.app.Activity;
import android.view.View;

/** Soft keyboard, through utilcodex. */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * Extends utilcodex's listener type so callers need not import it; any implementation is
     * passed straight through.
     */
    public interface OnSoftInputChangedListener extends com.blankj.utilcode.util.KeyboardUtils.OnSoftInputChangedListener {
    }

    public static void showSoftInput(View view) {
        Utils.app();
        com.blankj.utilcode.util.KeyboardUtils.showSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        Utils.app();
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view);
    }

    /**
     * No Utils.app() call here, since the activity is given.
     */
    public static void registerSoftInputChangedListener(Activity activity, OnSoftInputChangedListener listener) {
        com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(activity, listener);
    }
}
