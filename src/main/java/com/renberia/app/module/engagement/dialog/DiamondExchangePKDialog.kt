/*
 * Shows a full-screen dialog whose close icon dismisses it and whose btnEncounter passes an empty
 * string to the inherited onDialogConfirmListener. onCreate runs initView, initData and initEvent
 * in order, and only initEvent wires anything.
 */
package com.renberia.app.module.engagement.dialog

import android.content.Context
import android.view.LayoutInflater
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogDiamondExchangeBinding

class DiamondExchangePKDialog(context: Context) :
    BaseViewBindFullDialog<DialogDiamondExchangeBinding>(context) {

    override fun getRootViewBind(): DialogDiamondExchangeBinding {
        return DialogDiamondExchangeBinding.inflate(LayoutInflater.from(context))

    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initEvent()
    }
    override fun initEvent() {
        viewBinding?.ivClose?.setOnClickListener {
            dismiss()
        }

        // Confirming does not dismiss; closing is left to the listener or the close icon.
        viewBinding?.btnEncounter?.setOnClickListener {
            onDialogConfirmListener?.onConfirm("")

        }
    }

    override fun initData() {
    }

    override fun initView() {
    }
}
