/*
 * Shows a full-screen tip with the current energy value and a VIP button whose click goes to a
 * listener supplied by the caller. addVipBtnListener stores both the energy and the listener.
 * curEnergy reaches the view only in initData, so it must be set before onCreate for the value to
 * appear.
 */
package com.renberia.app.module.story.chat.dailog

import android.content.Context
import android.view.LayoutInflater
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogChatEnergyTipsBinding

class EnergyTipsDialog(context: Context) : BaseViewBindFullDialog<DialogChatEnergyTipsBinding>(context){
    private var curEnergy = 0
    /**
     * Tapping the VIP button before addVipBtnListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vipBtnListener: VipBtnListener

    fun addVipBtnListener(curEnergy: Int,vipBtnListener: VipBtnListener) {
        this.curEnergy = curEnergy
        this.vipBtnListener = vipBtnListener
    }

    override fun getRootViewBind(): DialogChatEnergyTipsBinding {
        return DialogChatEnergyTipsBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initEvent()
    }

    override fun initView() {

    }

    override fun initData() {
        viewBinding?.tipsCurEnergy?.text = curEnergy.toString()
    }

    override fun initEvent() {
        viewBinding?.btnEnergyVip?.setOnClickListener {
            vipBtnListener.btnClick()
        }
        viewBinding?.ivClose?.setOnClickListener {
            dismiss()
        }
        // A tap on chatEnergyCl closes the dialog just as the close icon does.
        viewBinding?.chatEnergyCl?.setOnClickListener {
            dismiss()
        }
    }

    interface VipBtnListener{
        fun btnClick()
    }
}
