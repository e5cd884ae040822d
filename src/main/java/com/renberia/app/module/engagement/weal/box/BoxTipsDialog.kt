/*
 * Shows a full-screen box tip dialog whose only behaviour is to close when its button, its close
 * icon or its root layout is tapped.
 */
package com.renberia.app.module.engagement.weal.box

import android.content.Context
import android.view.LayoutInflater

import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogChatBoxTipsBinding

/**
 * 宝箱提示 Dialog
 */
class BoxTipsDialog(context: Context) : BaseViewBindFullDialog<DialogChatBoxTipsBinding>(context) {

    override fun getRootViewBind(): DialogChatBoxTipsBinding {
        return DialogChatBoxTipsBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * The three hooks run in this order after the base setup, but initView and initData are empty,
     * so only initEvent has any effect.
     */
    override fun onCreate() {
        super.onCreate()

        initView()
        initData()
        initEvent()
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initEvent() {
        // With a null binding, no listener is attached.
        viewBinding?.run {
            btnBaoxiangTips.setOnClickListener { dismiss() }
            ivClose.setOnClickListener { dismiss() }
            boxTipsCl.setOnClickListener { dismiss() }
        }
    }

}
