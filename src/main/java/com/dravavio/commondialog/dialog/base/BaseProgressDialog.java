/*
 * Finds a ProgressBar in the dialog's content view and shows determinate or indeterminate progress
 * in it. The setters store their values in fields and also push them to the bar once onCreate has
 * found it, so they may be called before or after the dialog is created. onCreate builds a column
 * with the title and a horizontal bar only when no custom view was set. It then lets the base
 * dialog create itself and searches the view tree, depth first, for the first ProgressBar.
 */
package com.dravavio.commondialog.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Dialog with a progress bar: the first ProgressBar of the custom layout, or a plain one with the
 * title above it when there is no custom layout. Progress runs from 0 to 1.
 */
public class BaseProgressDialog extends BaseDialog<BaseProgressDialog> {
    /**
     * Number of steps on the bar. A progress of 0.25 becomes Math.round(0.25 * 1000) = 250 of
     * 1000.
     */
    private static final int MAX = 1000;
    private ProgressBar progressBar;
    private boolean indeterminate = true;
    private float progress;

    public BaseProgressDialog(Context context) {
        super(context);
    }

    public BaseProgressDialog setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (progressBar != null) progressBar.setIndeterminate(indeterminate);
        return this;
    }

    public BaseProgressDialog setProgress(float progress) {
        this.progress = progress;
        if (progressBar != null) progressBar.setProgress(Math.round(progress * MAX));
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getCustomView() == null) {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(getContext());
            titleView.setText(getTitle());
            column.addView(titleView);
            column.addView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setCustomView(column);
        }
        super.onCreate(savedInstanceState);
        // The search runs after super.onCreate. When the view holds no ProgressBar, progressBar
        // stays null and the setters only record their values.
        progressBar = findProgressBar(getCustomView());
        if (progressBar != null) {
            progressBar.setMax(MAX);
            progressBar.setIndeterminate(indeterminate);
            progressBar.setProgress(Math.round(progress * MAX));
        }
    }

    /**
     * Pre-order search: the view itself comes first, then each child in index order. The first
     * match ends the search.
     */
    private static ProgressBar findProgressBar(View view) {
        if (view instanceof ProgressBar) return (ProgressBar) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ProgressBar found = findProgressBar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
