// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a popup filling the window.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Subclasses put their views into {@link #fullPopupContainer} in {@link #addInnerContent()}, which
 * runs on the first show, before onCreate.
 */
public class FullScreenPopupView extends BasePopupView {
    public FrameLayout fullPopupContainer;

    public FullScreenPopupView(Context context) {
        super(context);
        hasShadowBg = false;
        fullPopupContainer = new FrameLayout(context);
        addView(fullPopupContainer, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void addInnerContent() {
    }

    @Override
    protected void initPopupContent() {
        addInnerContent();
    }
}
