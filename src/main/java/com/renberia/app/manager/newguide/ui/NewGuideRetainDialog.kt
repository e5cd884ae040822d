/*
 * Builds a dialog that cannot be cancelled and whose content comes from the dialog_guide_retain
 * layout, which is set in init before onCreate runs.
 */
package com.renberia.app.manager.newguide.ui

import android.content.Context
import android.os.Bundle

import com.dravavio.commondialog.dialog.base.BaseNormalDialog
import com.renberia.app.R

/**
 *  新手引导挽留弹窗
 */
class NewGuideRetainDialog(context: Context) : BaseNormalDialog<NewGuideRetainDialog>(context) {

    init {

        // With this set, the back key and taps outside do not cancel the dialog, so it must be
        // closed from code.
        this.setCancelable(false)
        setCustomView(R.layout.dialog_guide_retain)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
