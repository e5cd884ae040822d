package com.dravavio.commondialog.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Dialog with a title, a content text and positive/negative buttons: the views named titleView,
 * contentView, positiveView and negativeView in the custom layout. A button without a listener
 * closes the dialog.
 */
public class BaseNormalDialog<T extends BaseNormalDialog<T>> extends BaseDialog<T> {

    public BaseNormalDialog(Context context) {
        super(context);
    }

    /**
     * A view of the custom layout by its id name, or null.
     */
    protected View findNamedView(String name) {
        int id = getContext().getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : getView(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindText(findNamedView("titleView"), getTitle());
        bindText(findNamedView("contentView"), getContent());
        bindButton(findNamedView("positiveView"), getPositiveText(), getPositiveListener());
        bindButton(findNamedView("negativeView"), getNegativeText(), getNegativeListener());
    }

    private static void bindText(View view, String text) {
        if (view instanceof TextView && text != null) ((TextView) view).setText(text);
    }

    private void bindButton(View view, String text, OnDialogClickListener listener) {
        if (view == null) return;
        bindText(view, text);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onClick(this);
            else dismiss();
        });
    }
}
