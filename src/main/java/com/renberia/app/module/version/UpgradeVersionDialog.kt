/*
 * Shows a full-screen upgrade prompt filled from the UpgradeVersionBean given at construction, and
 * sends the user to the app store listing for this app. initView fills the text fields from the
 * bean, decides whether the user may skip, and wires both buttons. initData and initEvent are
 * empty. Every view access goes through viewBinding?., so a missing binding silently skips that
 * step instead of failing.
 */
package com.renberia.app.module.version

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View

import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogUpgradeVersionBinding

class UpgradeVersionDialog(context: Context,upgradeVersionBean: UpgradeVersionBean) :
    BaseViewBindFullDialog<DialogUpgradeVersionBinding>(context) {
    private val mUpgradeVersionBean:UpgradeVersionBean=upgradeVersionBean

    override fun getRootViewBind(): DialogUpgradeVersionBinding {
        return DialogUpgradeVersionBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        viewBinding?.tvUpgradeName?.text="晓悟互动小说"
        viewBinding?.tvUpgradeVersion?.text=mUpgradeVersionBean.version
        viewBinding?.tvUpgradeSize?.text=mUpgradeVersionBean.size
        viewBinding?.tvUpgradeDetail?.text=mUpgradeVersionBean.msg
        viewBinding?.tvUpgradeReward?.text=mUpgradeVersionBean.reward

        // Only the exact string "1" counts as a forced update and hides the skip button. Any other
        // value, including empty or null, leaves it visible.
        if (mUpgradeVersionBean.is_force== "1") {//强制更新
            viewBinding?.btnNextTime?.visibility=View.GONE
        }else{
            viewBinding?.btnNextTime?.visibility=View.VISIBLE
        }

        viewBinding?.btnUpgradeNow?.setOnClickListener {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("market://details?id=${context.packageName}")
                    context.startActivity(intent)
                    // Dismissal comes after startActivity. If no app handles the URI, the
                    // ActivityNotFoundException skips it, so the dialog stays open and a toast is
                    // shown.
                    this.dismiss()
                } catch (e: ActivityNotFoundException) {
                    ToastUtils.show("您手机还没有安装应用市场哦~")
                }

        }
        viewBinding?.btnNextTime?.setOnClickListener {
            this.dismiss()
        }
    }

    override fun initData() {
    }

    override fun initEvent() {
    }
}
