package com.renberia.app.module.story.chat.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The NPC line of the immersive mode. An aside is shown in italics; the line fades in when its
 * animation starts.
 */
public class ImmerseContentTextView extends AppCompatTextView {
    private ObjectAnimator animator;
    private int duration = 300;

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
        animator = ObjectAnimator.ofFloat(this, "alpha", 0f, getAlpha() == 0f ? 1f : getAlpha());
        animator.setDuration(duration);
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.end();
            animator = null;
        }
    }
}
