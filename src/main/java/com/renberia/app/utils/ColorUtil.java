package com.renberia.app.utils;

import android.content.Context;
import android.graphics.Color;

public final class ColorUtil {
    private ColorUtil() {
    }

    /**
     * Black with the given opacity (0 clear .. 1 solid), values outside clamped.
     */
    public static int getAlpha(Context context, float alpha) {
        float a = Math.max(0f, Math.min(1f, alpha));
        return Color.argb(Math.round(a * 255), 0, 0, 0);
    }
}
