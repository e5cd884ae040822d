/*
 * A RecyclerView whose vertical fading edge can be switched on, with the bottom strength held at
 * zero so that only the top fades.
 */
package com.renberia.app.module.story.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat list. With the alpha switch on, its top edge fades out.
 */
public class FadingEdgeTopRecyclerView extends RecyclerView {

    public FadingEdgeTopRecyclerView(Context context) {
        this(context, null);
    }

    public FadingEdgeTopRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsNeedToOpenAlphaSwitch(boolean isNeedToOpenAlphaSwitch) {
        setVerticalFadingEdgeEnabled(isNeedToOpenAlphaSwitch);
    }

    /**
     * Zero strength draws no fade at the bottom even while vertical fading is enabled.
     */
    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0f;
    }
}
