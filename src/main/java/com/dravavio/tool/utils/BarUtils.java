package com.dravavio.tool.utils;

import android.view.View;

/** Status-bar helpers. */
public final class BarUtils {

    private BarUtils() {
    }

    /** Moves the view's content below the status bar by adding its height to the top padding. */
    public static void addPaddingTopEqualStatusBarHeight(View view) {
        Utils.app();
        view.setPadding(view.getPaddingLeft(),
                view.getPaddingTop() + com.blankj.utilcode.util.BarUtils.getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
