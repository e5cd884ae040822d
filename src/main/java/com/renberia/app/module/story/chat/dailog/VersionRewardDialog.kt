/*
 * Shows a full-screen diamond reward notice for an app update, filling a shared common dialog
 * layout with the amount from the given rewards bean. Its close icon is hidden, so the main button
 * is the visible way out, and both buttons just dismiss.
 */
package com.renberia.app.module.story.chat.dailog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogCommonBinding
import com.renberia.app.module.version.VersionRewardsBean

class VersionRewardDialog( context: Context, private var mVersionBean:VersionRewardsBean?) : BaseViewBindFullDialog<DialogCommonBinding>(context) {

    private var mBtnListener: BtnListener? = null

    override fun getRootViewBind(): DialogCommonBinding {
        return DialogCommonBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initEvent()
    }

    public override fun initView() {
        // The amount goes into the text through a string template, so a null bean or null
        // bookCurrency shows as the literal text null.
        viewBinding?.tvCommonTitle?.text = "获得 ${mVersionBean?.bookCurrency} 钻石"
        viewBinding?.tvCommonDesc?.text = "恭喜你获得钻石更新奖励"
        viewBinding?.tvBtnDesc?.text ="确定"
        viewBinding?.ivClose?.visibility = View.GONE
    }

    public override fun initEvent() {
        viewBinding?.let { it ->
            it.ivClose.setOnClickListener {
                dismiss()
            }
        }
        viewBinding?.let { it ->
            it.btnCommon.setOnClickListener {
                dismiss()
            }
        }
    }

    public override fun initData() {
    }

    interface BtnListener {
        fun btnClick()
    }
}
