/*
 * Builds the app-details settings intent and the install-package intent through utilcodex's
 * IntentUtils; only the install intent calls Utils.app() first.
 */
package com.dravavio.tool.utils;

import android.content.Intent;

import java.io.File;

/** System intents, through utilcodex. */
public final class IntentUtils {

    private IntentUtils() {
    }

    public static Intent getLaunchAppDetailsSettingsIntent(String pkgName, boolean isNewTask) {
        return com.blankj.utilcode.util.IntentUtils.getLaunchAppDetailsSettingsIntent(pkgName, isNewTask);
    }

    public static Intent getInstallAppIntent(File file) {
        Utils.app();
        return com.blankj.utilcode.util.IntentUtils.getInstallAppIntent(file);
    }
}
