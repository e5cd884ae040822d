/*
 * Shows a full-screen dialog with the diamond amount as a reward, and closes it when the claim
 * button is tapped. Each init method reaches views through the nullable viewBinding with safe
 * calls, so it does nothing while the binding is null.
 */
package com.renberia.app.module.main.dialog

import android.content.Context
import android.view.LayoutInflater
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogCrystalConversionBinding
import com.renberia.app.help.FontsHelp

class CrystalConversionDialog(context: Context, val diamond: Int): BaseViewBindFullDialog<DialogCrystalConversionBinding>(context) {
    override fun getRootViewBind(): DialogCrystalConversionBinding {
        return DialogCrystalConversionBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        FontsHelp.setSemiBoldTypeface(viewBinding?.tvTitle)
        FontsHelp.setSemiBoldTypeface(viewBinding?.tvClaimReward)
    }

    override fun initData() {
        // The amount is shown without formatting: diamond = 5 reads "x5", and zero or negative
        // values appear unchanged.
        viewBinding?.tvRewardAmount?.text = "x$diamond"
    }

    override fun initEvent() {
        viewBinding?.tvClaimReward?.setOnClickListener {
            // Tapping claim only closes the dialog.
            dismiss()
        }
    }

}
