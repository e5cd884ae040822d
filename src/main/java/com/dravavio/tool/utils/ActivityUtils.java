/*
 * Reads the top activity and starts activities by delegating to utilcodex's ActivityUtils under
 * the same names. Every method except the two startActivityForResult overloads first calls
 * Utils.app() and drops its result. Those two are handed the activity to start from instead.
 */
package com.dravavio.tool.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Starts activities from the top activity (or the application), through utilcodex. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        Utils.app();
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    public static void startActivity(Class<? extends Activity> clz) {
        Utils.app();
        com.blankj.utilcode.util.ActivityUtils.startActivity(clz);
    }

    public static void startActivity(Intent intent) {
        Utils.app();
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    public static void startActivity(Bundle extras, Class<? extends Activity> clz) {
        Utils.app();
        com.blankj.utilcode.util.ActivityUtils.startActivity(extras, clz);
    }

    /**
     * The result is delivered back to the given activity under requestCode.
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> clz, int requestCode) {
        com.blankj.utilcode.util.ActivityUtils.startActivityForResult(activity, clz, requestCode);
    }

    /**
     * Same as the overload above, with extras added to the start intent.
     */
    public static void startActivityForResult(Bundle extras, Activity activity, Class<? extends Activity> clz, int requestCode) {
        com.blankj.utilcode.util.ActivityUtils.startActivityForResult(extras, activity, clz, requestCode);
    }
}
