/*
 * Reads screen and app-window sizes and converts px to dp via utilcodex, calling Utils.app()
 * before each.
 */
package com.dravavio.tool.utils;

/** Screen sizes in px, through utilcodex. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        Utils.app();
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
    }

    public static int getAppScreenWidth() {
        Utils.app();
        return com.blankj.utilcode.util.ScreenUtils.getAppScreenWidth();
    }

    public static int getAppScreenHeight() {
        Utils.app();
        return com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight();
    }

    /**
     * Gives a whole dp count; for example, 300 px at display density 3 gives 100.
     */
    public static int px2dp(float pxValue) {
        Utils.app();
        return com.blankj.utilcode.util.SizeUtils.px2dp(pxValue);
    }
}
