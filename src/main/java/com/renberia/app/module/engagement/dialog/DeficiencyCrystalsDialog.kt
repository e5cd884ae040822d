/*
 * Shows a dialog styled with TranslucentDialog_6 that can send the user to PayCenterActivity.
 * onCreate calls initView, initData and initEvent in order, and only initEvent does any work. The
 * btnBeVip button opens the pay screen, sets isConfirm, passes an empty string to
 * onDialogConfirmListener and dismisses; the close icon only dismisses.
 */
package com.renberia.app.module.engagement.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.databinding.DialogDeficiencyCrystalsBinding
import com.renberia.app.module.pay.PayCenterActivity

class DeficiencyCrystalsDialog(context: Context) :
    BaseViewBindDialog<DialogDeficiencyCrystalsBinding>(context) {

    /**
     * Stays false unless btnBeVip is tapped; it is set before the listener runs and before
     * dismiss, so code in either sees true.
     */
    var isConfirm = false
    var onDialogConfirmListener: OnDialogConfirmListener<String>? = null

    init {
        setStyle(R.style.TranslucentDialog_6)
    }

    override fun getRootViewBind(): DialogDeficiencyCrystalsBinding {
        return DialogDeficiencyCrystalsBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initEvent()
    }

    private fun initEvent() {
        viewBinding?.btnBeVip?.setOnClickListener {
            // 唤醒开通vip
            context.startActivity(Intent(context, PayCenterActivity::class.java).apply {
                // Passes the int 1 under "currentFragment" to PayCenterActivity.
                putExtra("currentFragment", 1)
            })
            isConfirm = true
            onDialogConfirmListener?.onConfirm("")
            dismiss()

        }

        viewBinding?.ivClose?.setOnClickListener {
            dismiss()
        }
    }

    private fun initData() {

    }

    private fun initView() {
    }


}
