/*
 * Shrinks a constraint layout and its children together while pressed, by passing each touch event
 * to PressScale before normal dispatch.
 */
package com.renberia.app.widget.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout that shrinks a little while pressed.
 */
public class ConstraintScaleAnimaLayout extends ConstraintLayout {
    public ConstraintScaleAnimaLayout(Context context) {
        super(context);
    }

    public ConstraintScaleAnimaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Before super, so children that consume the touch still trigger it.
        PressScale.onTouch(this, event);
        return super.dispatchTouchEvent(event);
    }
}
