/*
 * A linear layout that hands every touch event to PressScale before dispatching it, so the row
 * shrinks with its children while pressed.
 */
package com.renberia.app.widget.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.widget.LinearLayout;

/**
 * LinearLayout that shrinks a little while pressed.
 */
public class LinearScaleAnimaLayout extends LinearLayout {
    public LinearScaleAnimaLayout(Context context) {
        super(context);
    }

    public LinearScaleAnimaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Placed before super, so it runs whichever child consumes the touch.
        PressScale.onTouch(this, event);
        return super.dispatchTouchEvent(event);
    }
}
