/*
 * Builds a confirm dialog titled 购买水晶 on the common normal-dialog layout. Each button first
 * dismisses the dialog and then reports to the optional listener: onConfirm with null for yes,
 * onCancel for no.
 */
package com.renberia.app.module.engagement.crystal

import android.content.Context
import com.dravavio.commondialog.dialog.base.BaseDialog
import com.dravavio.commondialog.dialog.base.BaseNormalDialog
import com.renberia.app.R
import com.renberia.app.base.dialog.OnDialogConfirmListener

/**
 * Asks whether to buy crystals; the listener hears the answer.
 */
class CrystalPurchaseDialog(context: Context?) : BaseNormalDialog<CrystalPurchaseDialog>(context) {

    private var onDialogConfirmListener: OnDialogConfirmListener<Any?>? = null

    init {
        setCustomView(R.layout.layout_normaldialog)
        setTitle("购买水晶")
        setPositiveListener(object : OnDialogClickListener() {
            override fun onClick(dialog: BaseDialog<*>?) {
                // The dialog is dismissed before the listener is notified, so the listener runs
                // with the dialog already closing.
                dismiss()
                onDialogConfirmListener?.onConfirm(null)
            }
        })
        setNegativeListener(object : OnDialogClickListener() {
            override fun onClick(dialog: BaseDialog<*>?) {
                dismiss()
                onDialogConfirmListener?.onCancel()
            }
        })
    }

    /**
     * Can be set at any time, because the click handlers read the field only when a button is
     * tapped. With null, the buttons just close the dialog.
     */
    fun setOnDialogClickListener(listener: OnDialogConfirmListener<Any?>?) {
        onDialogConfirmListener = listener
    }
}
