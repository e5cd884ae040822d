package com.renberia.app.module.guide

import android.content.Context
import android.view.LayoutInflater
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogStartExplorationBinding

/**
 * The guide's closing "start exploring" picture; a tap closes it (the host's dismiss listener goes on).
 */
class StartExplorationDialog(context: Context) :
    BaseViewBindFullDialog<DialogStartExplorationBinding>(context) {

    override fun getRootViewBind(): DialogStartExplorationBinding {
        return DialogStartExplorationBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {}

    override fun initData() {}

    override fun initEvent() {
        viewBinding?.root?.setOnClickListener { dismiss() }
    }
}
