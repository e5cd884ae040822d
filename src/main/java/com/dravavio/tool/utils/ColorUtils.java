package com.dravavio.tool.utils;

/** Colour strings such as "#RRGGBB", through utilcodex. */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int string2Int(String colorString) {
        return com.blankj.utilcode.util.ColorUtils.string2Int(colorString);
    }
}
