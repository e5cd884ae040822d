package com.renberia.app.module.story.chat.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The NPC line of the immersive mode. An aside is shown in italics; a long line scrolls through
 * its text in the set duration (seconds) when its animation starts.
 */
public class ImmerseContentTextView extends AppCompatTextView {
    private ObjectAnimator animator;
    private int duration = 1;

    public ImmerseContentTextView(Context context) {
        this(context, null);
    }

    public ImmerseContentTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAside(boolean aside) {
        setTypeface(null, aside ? android.graphics.Typeface.ITALIC : android.graphics.Typeface.NORMAL);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void startAnimation() {
        stopAnimation();
        int range = getLayout() == null ? 0 : getLayout().getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom());
        if (range <= 0) {
            return;
        }
        animator = ObjectAnimator.ofInt(this, "scrollY", 0, range);
        animator.setDuration(Math.max(duration, 1) * 1000L);
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            scrollTo(0, 0);
        }
    }
}
