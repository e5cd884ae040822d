// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a popup at the bottom of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Subclasses add their views to {@link #bottomPopupContainer}, which sits at the bottom of the
 * window; a touch outside it dismisses the popup.
 */
public class BottomPopupView extends BasePopupView {
    public FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        bottomPopupContainer = new FrameLayout(context);
        bottomPopupContainer.setClickable(true);
        addView(bottomPopupContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> dismiss());
    }
}
