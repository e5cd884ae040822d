/*
 * An AppCompatTextView with no added behaviour; the one-argument constructor passes null
 * attributes to the other, so code and inflation build it alike.
 */
package com.renberia.app.module.story.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text line of the immersive mode.
 */
public class ImmerseNpcNameTextView extends AppCompatTextView {
    public ImmerseNpcNameTextView(Context context) {
        this(context, null);
    }

    public ImmerseNpcNameTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
