/*
 * Shows a dialog styled with TranslucentDialog_6 that can send the user to PayCenterActivity.
 * onCreate runs initView, initData and initEvent in order, and only initEvent does work. Each of
 * the two buttons first calls UpdateManager.updateAction with "data_vip_pop", "select" and its own
 * label. The VIP button then opens the pay screen, confirms and dismisses, while the close icon
 * only dismisses.
 */
package com.renberia.app.module.engagement.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.databinding.DialogInsufficientCrystalsBinding
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.pay.PayCenterActivity

class InsufficientCrystalsDialog(context: Context) :
    BaseViewBindDialog<DialogInsufficientCrystalsBinding>(context) {

    /**
     * Becomes true only through btnBeVip, before the listener and dismiss run; closing through
     * ivClose leaves it false.
     */
    var isConfirm = false
    var onDialogConfirmListener: OnDialogConfirmListener<String>? = null


    init {
        setStyle(R.style.TranslucentDialog_6)
    }

    override fun getRootViewBind(): DialogInsufficientCrystalsBinding {
        return DialogInsufficientCrystalsBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initEvent()
    }


    private fun initEvent() {
        viewBinding?.btnBeVip?.setOnClickListener {
            UpdateManager.updateAction(
                "data_vip_pop", "select", "成为会员"
            )
            // 唤醒开通vip
            context.startActivity(Intent(context, PayCenterActivity::class.java))
            isConfirm = true
            onDialogConfirmListener?.onConfirm("")
            dismiss()

        }

        viewBinding?.ivClose?.setOnClickListener {
            UpdateManager.updateAction(
                "data_vip_pop", "select", "关闭弹窗"
            )

            dismiss()
        }
    }

    private fun initData() {

    }

    private fun initView() {
    }


}
