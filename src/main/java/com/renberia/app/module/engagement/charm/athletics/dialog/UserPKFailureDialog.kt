/*
 * Full-screen dialog offering three exits: opening RecruitActivity, playing again, or closing. It
 * reports the choice to the optional listener as onFinish or onAgain. onCreate runs the base setup
 * and then the init hooks, of which only initEvent does any work.
 */
package com.renberia.app.module.engagement.charm.athletics.dialog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.dravavio.tool.utils.ActivityUtils
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogUserPkFailureBinding
import com.renberia.app.module.main.recruit.RecruitActivity

class UserPKFailureDialog(context: Context) : BaseViewBindFullDialog<DialogUserPkFailureBinding>(context) {
    override fun getRootViewBind(): DialogUserPkFailureBinding {
        return DialogUserPkFailureBinding.inflate(LayoutInflater.from(context))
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
    }

    override fun initEvent() {
        // This handler starts RecruitActivity and reports onFinish but never calls dismiss itself.
        viewBinding?.retryButton?.setOnClickListener {
            ActivityUtils.startActivity(Intent(context, RecruitActivity::class.java))
            onUserPKFailureDialogListener?.onFinish()
        }
        // The listener is told before dismiss, while the dialog is still showing.
        viewBinding?.btAgain?.setOnClickListener {
            onUserPKFailureDialogListener?.onAgain()
            dismiss()
        }

        // Unlike the play-again button, dismiss comes first here, then onFinish.
        viewBinding?.ivClose?.setOnClickListener {
            dismiss()
            onUserPKFailureDialogListener?.onFinish()
        }
    }

    /**
     * When null, the buttons still dismiss or navigate, but nothing is notified.
     */
    var onUserPKFailureDialogListener: OnUserPKFailureDialogListener? = null

    interface OnUserPKFailureDialogListener {
        fun onFinish()

        fun onAgain()
    }

    /**
     * onFinish fires before the base back handling, whose result is returned unchanged.
     */
    override fun onBackPressed(): Boolean {
        onUserPKFailureDialogListener?.onFinish()
        return super.onBackPressed()
    }
}
