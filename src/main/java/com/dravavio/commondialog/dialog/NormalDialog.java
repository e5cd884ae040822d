package com.dravavio.commondialog.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.base.BaseNormalDialog;

/**
 * The plain confirm dialog. After onCreate, contentView is the content text of the layout.
 */
public class NormalDialog extends BaseNormalDialog<NormalDialog> {
    protected TextView contentView;

    public NormalDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (TextView) findNamedView("contentView");
    }
}
