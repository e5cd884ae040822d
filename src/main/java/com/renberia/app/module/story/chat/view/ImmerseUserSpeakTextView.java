/*
 * An AppCompatTextView that adds nothing; code creation delegates to the attribute constructor
 * with null attributes, the same path layout inflation takes.
 */
package com.renberia.app.module.story.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text line of the immersive mode.
 */
public class ImmerseUserSpeakTextView extends AppCompatTextView {
    public ImmerseUserSpeakTextView(Context context) {
        this(context, null);
    }

    public ImmerseUserSpeakTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
