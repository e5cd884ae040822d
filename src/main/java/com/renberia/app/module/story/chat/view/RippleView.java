/*
 * A plain View with only two constructors; the one-argument form delegates to the attribute form
 * with null attributes.
 */
package com.renberia.app.module.story.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A ripple ornament of the home page.
 */
public class RippleView extends View {
    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
