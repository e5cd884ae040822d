/*
 * Builds a non-cancelable dialog whose content is a spinner beside a text line, built in code
 * rather than inflated; setLoadingText changes the line and can be chained.
 */
package com.dravavio.commondialog.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.base.BaseDialog;

/**
 * A spinner with a line of text; not cancelable.
 */
public class LoadingDialog extends BaseDialog<LoadingDialog> {
    private final TextView loadingText;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Converts sixteen density-independent pixels to pixels; a density of 2.0 gives 32.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        loadingText.setPadding(pad, 0, 0, 0);
        row.addView(loadingText);
        setCustomView(row);
        // Stored until the window is made, then applied by create.
        setCancelable(false);
    }

    public LoadingDialog setLoadingText(String text) {
        loadingText.setText(text);
        return this;
    }
}
