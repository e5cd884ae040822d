/*
 * A FrameLayout with no behaviour of its own; code-built instances pass null attributes to the
 * constructor that layout inflation uses.
 */
package com.renberia.app.module.story.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The voice input row: hold it to talk.
 */
public class VoiceTouchView extends FrameLayout {
    public VoiceTouchView(Context context) {
        this(context, null);
    }

    public VoiceTouchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
