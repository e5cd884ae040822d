package com.renberia.app.module.story.chat;

import android.widget.TextView;

import java.util.Locale;

public class ChatHelp {
    /**
     * Shows a time left as minutes and seconds, e.g. 125 as "02:05".
     */
    public static void setTextViewTime(int seconds, TextView textView) {
        int time = Math.max(seconds, 0);
        textView.setText(String.format(Locale.getDefault(), "%02d:%02d", time / 60, time % 60));
    }
}
