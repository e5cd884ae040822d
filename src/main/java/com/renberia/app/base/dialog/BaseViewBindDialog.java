package com.renberia.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.viewbinding.ViewBinding;

/**
 * Dialog whose content is the binding of {@link #getRootViewBind()}, made in onCreate. A style
 * given with {@link #setStyle(int)} before the dialog is first shown is applied to its window.
 */
public abstract class BaseViewBindDialog<T extends ViewBinding> extends Dialog {
    private T viewBinding;
    private int style;
    private View.OnClickListener onClickListener;
    private final java.util.List<Runnable> dismissListeners = new java.util.ArrayList<>();

    public BaseViewBindDialog(Context context) {
        super(context);
    }

    public abstract T getRootViewBind();

    /** Texts a subclass shows once its views are bound. */
    protected String title;
    protected String content;

    /** The bound layout's root, or null before onCreate. */
    public View getRootView() {
        return viewBinding == null ? null : viewBinding.getRoot();
    }

    public T getViewBinding() {
        return viewBinding;
    }

    public void setStyle(@StyleRes int style) {
        this.style = style;
    }

    /**
     * Click listener of the whole content.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        if (viewBinding != null) viewBinding.getRoot().setOnClickListener(onClickListener);
    }

    /**
     * Each listener runs once the dialog is dismissed, in the order added.
     */
    public void addOnDismissListener(Runnable listener) {
        dismissListeners.add(listener);
        setOnDismissListener(dialog -> {
            for (Runnable r : dismissListeners) r.run();
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null && style != 0) {
            window.getContext().getTheme().applyStyle(style, true);
        }
        viewBinding = getRootViewBind();
        setContentView(viewBinding.getRoot());
        if (onClickListener != null) viewBinding.getRoot().setOnClickListener(onClickListener);
    }
}
