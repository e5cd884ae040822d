/*
 * Returns utilcodex's app-context language after calling Utils.app().
 */
package com.dravavio.tool.utils;

import java.util.Locale;

/** The app's language, through utilcodex. */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    public static Locale getAppContextLanguage() {
        Utils.app();
        return com.blankj.utilcode.util.LanguageUtils.getAppContextLanguage();
    }
}
