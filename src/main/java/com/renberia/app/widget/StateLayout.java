/*
 * While child slide is on, touches are handled as in a plain frame. With it off, the layout notes
 * where each gesture starts. Once a move runs farther sideways than the touch slop, and farther
 * sideways than vertically, the layout takes the gesture over. The child then gets a cancel, and
 * onTouchEvent consumes the rest.
 */
package com.renberia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Frame whose children may be swiped sideways; with child slide off, sideways drags are held
 * back here and never reach them.
 */
public class StateLayout extends FrameLayout {
    private final int touchSlop;
    private boolean childSlide = true;
    private float downX;
    private float downY;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setChildSlide(boolean childSlide) {
        this.childSlide = childSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (childSlide) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Take a slop of 16 px and a down at (100, 100). A move to (120, 105) gives dx 20,
                // which is above 16 and above the vertical 5, so the layout takes it. A move to
                // (110, 130) stays with the child.
                return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Swallows the sideways drag that onInterceptTouchEvent took.
        return !childSlide || super.onTouchEvent(event);
    }
}
