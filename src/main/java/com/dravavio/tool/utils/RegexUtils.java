/*
 * Tests input against a regex through utilcodex's RegexUtils, with no Utils.app() call.
 */
package com.dravavio.tool.utils;

/** Regex checks, through utilcodex. */
public final class RegexUtils {

    private RegexUtils() {
    }

    public static boolean isMatch(String regex, CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isMatch(regex, input);
    }
}
