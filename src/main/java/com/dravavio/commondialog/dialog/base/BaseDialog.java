/*
 * Wraps an Android Dialog behind chained setters that only store values until the window exists.
 * create makes the Dialog once and wires its dismiss and cancel events to the registered
 * listeners. show calls create and then shows the window. On first show, the Dialog's onCreate
 * calls back into this class's onCreate, which installs the custom view and applies gravity and
 * size. Title, content, button texts and listeners are only held here, for subclasses to read in
 * their own onCreate.
 */
package com.dravavio.commondialog.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder-style dialog: every setter returns the dialog itself. The custom view is inflated when
 * it is set, so its views can be looked up at once; the window is made on create() or show().
 */
public class BaseDialog<T extends BaseDialog<T>> {
    private final Context context;
    private Dialog dialog;
    private View customView;
    private int style;
    private int width;
    private int height;
    private int gravity;
    private boolean cancelable = true;
    private String title;
    private String content;
    private String positiveText;
    private String negativeText;
    private OnDialogClickListener positiveListener;
    private OnDialogClickListener negativeListener;
    private final List<OnDialogDismissListener> dismissListeners = new ArrayList<>();
    private final List<OnDialogCancelListener> cancelListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this.context = context;
    }

    /**
     * The cast is unchecked; it holds when each subclass names itself as T, as LoadingDialog does.
     */
    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public Context getContext() {
        return context;
    }

    public T setCustomView(@LayoutRes int layoutId) {
        // Inflated with no parent, so the root's layout_ attributes are not applied; the view
        // exists at once, so getView works before show.
        return setCustomView(LayoutInflater.from(context).inflate(layoutId, null, false));
    }

    protected T setCustomView(View view) {
        customView = view;
        return self();
    }

    protected View getCustomView() {
        return customView;
    }

    /**
     * The custom view, the dialog's content.
     */
    public View getRootView() {
        return customView;
    }

    public T setGravity(int gravity) {
        this.gravity = gravity;
        return self();
    }

    public View getView(@IdRes int id) {
        // Searches the custom view only; returns null when no view is set or the id is not in it.
        return customView == null ? null : customView.findViewById(id);
    }

    public T setStyle(@StyleRes int style) {
        this.style = style;
        return self();
    }

    public T setWidth(int width) {
        this.width = width;
        return self();
    }

    public T setHeight(int height) {
        this.height = height;
        return self();
    }

    public T setHeightWrap() {
        // WRAP_CONTENT is non-zero, so onCreate counts it as a set height.
        return setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // If the window already exists the change applies at once; otherwise create applies the
        // stored value.
        if (dialog != null) dialog.setCancelable(cancelable);
        return self();
    }

    public T setTitle(String title) {
        this.title = title;
        return self();
    }

    public String getTitle() {
        return title;
    }

    public T setContent(String content) {
        this.content = content;
        return self();
    }

    public String getContent() {
        return content;
    }

    public T setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return self();
    }

    public String getPositiveText() {
        return positiveText;
    }

    public T setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return self();
    }

    public String getNegativeText() {
        return negativeText;
    }

    public T setPositiveListener(OnDialogClickListener listener) {
        this.positiveListener = listener;
        return self();
    }

    public OnDialogClickListener getPositiveListener() {
        return positiveListener;
    }

    public T setNegativeListener(OnDialogClickListener listener) {
        this.negativeListener = listener;
        return self();
    }

    public OnDialogClickListener getNegativeListener() {
        return negativeListener;
    }

    public T addOnDismissListener(OnDialogDismissListener listener) {
        dismissListeners.add(listener);
        return self();
    }

    public T addOnCancelListener(OnDialogCancelListener listener) {
        cancelListeners.add(listener);
        return self();
    }

    /**
     * Makes the window once; later calls return the same dialog.
     */
    public T create() {
        if (dialog == null) {
            // A style of 0 lets Dialog use its default theme; the anonymous subclass only forwards
            // onCreate, so setup happens when the window is first shown.
            dialog = new Dialog(context, style) {
                @Override
                protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    BaseDialog.this.onCreate(savedInstanceState);
                }
            };
            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(d -> {
                // Iterates a copy so a listener may add or remove listeners during dispatch;
                // listeners added after create are still reached, because the list is read at
                // event time.
                for (OnDialogDismissListener l : new ArrayList<>(dismissListeners)) l.onDismiss(this);
            });
            dialog.setOnCancelListener(d -> {
                for (OnDialogCancelListener l : new ArrayList<>(cancelListeners)) l.onCancel(this);
            });
        }
        return self();
    }

    /**
     * Runs when the window is first shown: puts the custom view in and sizes the window.
     */
    public void onCreate(Bundle savedInstanceState) {
        // A View can have only one parent, so it is detached from any earlier one before
        // setContentView, which would otherwise throw.
        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            dialog.setContentView(customView);
        }
        Window window = dialog.getWindow();
        // Runs only on the first show, so gravity or size set later are not applied; 0 means no
        // gravity was set.
        if (window != null && gravity != 0) {
            window.setGravity(gravity);
        }
        // Setting either size forces a layout, with the other side wrapping: setWidth(600) alone
        // gives 600 by WRAP_CONTENT. With neither set, the theme's size stays.
        if (window != null && (width != 0 || height != 0)) {
            window.setLayout(width != 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    height != 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        create();
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before create; isShowing is likewise false until then.
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Click on a button of the dialog; the dialog is handed on so the listener can close it.
     */
    public abstract static class OnDialogClickListener {
        public abstract void onClick(BaseDialog dialog);
    }

    public interface OnDialogDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    public interface OnDialogCancelListener {
        void onCancel(BaseDialog dialog);
    }
}
