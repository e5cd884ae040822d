// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a popup shown in a full-window Dialog.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The popup is the content of its own full-window {@link Dialog}. On the first show the content
 * is built ({@link #initPopupContent()}), then {@link #onCreate()} runs; the dialog exists from then on.
 * As a LifecycleOwner it is resumed while shown and only created once dismissed, so LiveData observed
 * with it is delivered only while the popup shows.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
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
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        return this;
    }

    public void dismiss() {
        if (isShow()) {
            dialog.dismiss();
            onDismiss();
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
        }
    }

    /** The activity whose context the popup was made with, or null. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
