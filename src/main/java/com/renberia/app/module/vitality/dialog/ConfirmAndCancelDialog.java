package com.renberia.app.module.vitality.dialog;

import android.content.Context;

import com.dravavio.commondialog.dialog.base.BaseNormalDialog;
import com.renberia.app.R;

/**
 * 确认/取消两个按钮的提示框，不可点外部关闭。
 */
public class ConfirmAndCancelDialog extends BaseNormalDialog<ConfirmAndCancelDialog> {

    public ConfirmAndCancelDialog(Context context) {
        super(context);
        setCustomView(R.layout.layout_normaldialog);
        setStyle(R.style.TranslucentDialog);
        setCancelable(false);
    }
}
