/*
 * Full-screen dialog shown after a won PK. It displays the rank gain, and the share button
 * replaces it with a PKDiamondRewardDialog carrying the diamond count.
 */
package com.renberia.app.module.engagement.charm.athletics.dialog

import android.content.Context
import android.view.LayoutInflater
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogUserPkVictoryBinding
import com.renberia.app.module.dialog.PKDiamondRewardDialog

class UserPKVictoryDialog(
    context: Context,
    var diamond: Int,
    var rankUp: Int,
) : BaseViewBindFullDialog<DialogUserPkVictoryBinding>(context) {
    override fun getRootViewBind(): DialogUserPkVictoryBinding {
        return DialogUserPkVictoryBinding.inflate(LayoutInflater.from(context))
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
        // rankUp is shown as given after a fixed label, so a value of 3 renders as that label
        // followed by 3.
        viewBinding?.tvRankUp?.text = "排名提升：${rankUp}"
    }

    override fun initEvent() {
        viewBinding?.shareVictoryButton?.setOnClickListener {
            // The reward dialog is shown before this one dismisses.
            PKDiamondRewardDialog(context, diamond).show()
            dismiss()
        }
    }
}
