package com.renberia.app.module.vitality.dialog;

import android.content.Context;

import com.dravavio.commondialog.dialog.LoadingDialog;
import com.renberia.app.R;

/**
 * The wait shown while a work is unlocked by a reward ad; the user may back out of it, which
 * abandons the unlock.
 */
public class VitalityLoadingDialog extends LoadingDialog {
    public VitalityLoadingDialog(Context context) {
        super(context);
        setLoadingText(context.getString(R.string.vitality_loading));
        setCancelable(true);
    }
}
