/*
 * Shrinks a text view while pressed: each touch event goes to PressScale first, then through the
 * usual dispatch, whose result is returned.
 */
package com.renberia.app.widget.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shrinks a little while pressed.
 */
public class TextViewScaleAnima extends AppCompatTextView {
    public TextViewScaleAnima(Context context) {
        super(context);
    }

    public TextViewScaleAnima(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Called for every action; PressScale ignores all but down, up and cancel.
        PressScale.onTouch(this, event);
        return super.dispatchTouchEvent(event);
    }
}
