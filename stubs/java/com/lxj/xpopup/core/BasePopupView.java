// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a popup shown in a full-window Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The popup is the content of its own full-window {@link Dialog}. On the first show the content
 * is built ({@link #initPopupContent()}), then {@link #onCreate()} runs; the dialog exists from then on.
 */
public abstract class BasePopupView extends FrameLayout {
    public Dialog dialog;
    public boolean hasShadowBg = true;
    public boolean hasBlurBg;
    public boolean enableDrag = true;

    public BasePopupView(Context context) {
        super(context);
    }

    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    /** Back pressed while shown: true keeps the popup, false lets back close it. */
    protected boolean onBackPressed() {
        return false;
    }

    public BasePopupView show() {
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            if (hasShadowBg || hasBlurBg) setBackgroundColor(Color.argb(hasBlurBg ? 0xB0 : 0x80, 0, 0, 0));
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            initPopupContent();
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == android.view.KeyEvent.KEYCODE_BACK
                    && event.getAction() == android.view.KeyEvent.ACTION_UP && onBackPressed());
            onCreate();
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (isShow()) {
            dialog.dismiss();
            onDismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
