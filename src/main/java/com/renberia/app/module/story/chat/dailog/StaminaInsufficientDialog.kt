/*
 * Shows a full-screen low-stamina prompt with two choices. One closes it, records a selection
 * event and opens the payment centre on its first tab. The other closes it and hands control to a
 * caller-supplied listener. onCreate runs the base setup and then initView, initData and initEvent
 * in that order; only initEvent does any work.
 */
package com.renberia.app.module.story.chat.dailog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.dravavio.tool.utils.ActivityUtils
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogStaminaInsufficientBinding
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.pay.PayCenterActivity

class StaminaInsufficientDialog(context: Context) :
    BaseViewBindFullDialog<DialogStaminaInsufficientBinding>(context) {

    override fun getRootViewBind(): DialogStaminaInsufficientBinding {
        return DialogStaminaInsufficientBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Read at click time, so it can be set before or after showing; if it stays null, the energy
     * button only closes the dialog.
     */
    private var onStaminaInsufficientClickListener: OnStaminaInsufficientClickListener? = null

    interface OnStaminaInsufficientClickListener {
        fun onClaimEnergy()
    }

    fun setOnStaminaInsufficientClickListener(onStaminaInsufficientClickListener: OnStaminaInsufficientClickListener) {
        this.onStaminaInsufficientClickListener = onStaminaInsufficientClickListener
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initEvent()
    }

    public override fun initView() {
    }

    public override fun initData() {
    }

    public override fun initEvent() {
        viewBinding?.let { it ->
            it.ivClaimRight.setOnClickListener {
                // The dialog is dismissed before the payment screen opens, and the intent is built
                // against the current top activity with currentFragment 0 as an extra.
                dismiss()
                UpdateManager.updateAction("data_vip_pop", "select", "成为会员")
                val bundle = Bundle()
                bundle.putInt("currentFragment", 0)
                val intent = Intent(ActivityUtils.getTopActivity(), PayCenterActivity::class.java)
                intent.putExtra("currentFragment", 0)
                ActivityUtils.startActivity(intent)
            }
        }
        viewBinding?.let { it ->
            it.ivClaimEnergy.setOnClickListener {
                dismiss()
                onStaminaInsufficientClickListener?.onClaimEnergy()
            }
        }
    }
}
