package com.renberia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class BarUtils {
    private BarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Whether the window shows a navigation bar: the system's navigation-bar background view is
     * present and visible.
     */
    public static boolean isNavigationBarExist(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child.getId() == android.R.id.navigationBarBackground) {
                return child.getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }
}
