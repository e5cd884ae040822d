/*
 * Gives a button the shared press-shrink feedback by handing every incoming touch event to
 * PressScale before normal dispatch.
 */
package com.renberia.app.widget.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that shrinks a little while pressed.
 */
public class ButtonScaleAnima extends AppCompatButton {
    public ButtonScaleAnima(Context context) {
        super(context);
    }

    public ButtonScaleAnima(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs first, so the animation starts even when click handling consumes the event.
        PressScale.onTouch(this, event);
        return super.dispatchTouchEvent(event);
    }
}
