package com.renberia.app.module.story.chat.function;

import android.app.Activity;

/**
 * Reading time paid with crystals; the chat creates it with its activity.
 */
public class CrystalReadTimer {
    private final Activity activity;

    public CrystalReadTimer(Activity activity) {
        this.activity = activity;
    }
}
