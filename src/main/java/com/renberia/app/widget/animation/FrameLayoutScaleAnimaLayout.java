/*
 * Passes each touch event to PressScale before the frame dispatches it, so the frame and its
 * children shrink while pressed.
 */
package com.renberia.app.widget.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.widget.FrameLayout;

/**
 * FrameLayout that shrinks a little while pressed.
 */
public class FrameLayoutScaleAnimaLayout extends FrameLayout {
    public FrameLayoutScaleAnimaLayout(Context context) {
        super(context);
    }

    public FrameLayoutScaleAnimaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Ahead of super, so it runs whichever child takes the touch.
        PressScale.onTouch(this, event);
        return super.dispatchTouchEvent(event);
    }
}
