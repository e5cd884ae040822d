/*
 * Shrinks an image view while pressed by passing each touch event to PressScale ahead of the
 * normal dispatch, which still decides the return value.
 */
package com.renberia.app.widget.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shrinks a little while pressed.
 */
public class ImageViewScaleAnima extends AppCompatImageView {
    public ImageViewScaleAnima(Context context) {
        super(context);
    }

    public ImageViewScaleAnima(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Feedback only; it never consumes or changes the event.
        PressScale.onTouch(this, event);
        return super.dispatchTouchEvent(event);
    }
}
