/*
 * Fills a screen's top bar from the shared CrystalManger singleton: a VIP badge, the nickname and
 * two balance labels. It also wires their taps to the user detail page and the pay center. Both
 * public methods follow the same steps and differ only in whether the last label shows crystals or
 * energy. They read CrystalManger at call time, so the labels only change when a method is called
 * again. Any null view is skipped.
 */
package com.renberia.app.help

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.R
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.app.module.engagement.crystal.CrystalPurchaseDialog
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.module.user.info.UserInfoDetailActivity
import com.renberia.lib.Global

/**
 * des: Expericence Crystal/diamond 相关的业务
 *
 */

class CrystalHelp {
    /**
     * 设置顶部显示的水晶/时钟，内容是个人信息
     *
     * @param userVip
     * @param user
     * @param diamond
     * @param crystal
     */

    companion object {
        @SuppressLint("SetTextI18n")

        fun setCrystalValue(
            userVip: ImageView?,
            user: TextView?,
            diamond: TextView?,
            crystal: TextView?
        ) {
            try {
                // User info is read once. When it is null, the badge and nickname keep their old
                // state, but the balances and click handlers below are still set.
                val userInfoResponse = CrystalManger.getInstance().userInfoResponse
                if (userInfoResponse != null) {
                    userVip?.visibility =
                        if (userInfoResponse.vip) View.VISIBLE else View.GONE
                    user?.text = userInfoResponse.nickName
                }
                // The nickname opens the user detail page even when no user info was loaded.
                user?.setOnClickListener { ActivityUtils.startActivity(UserInfoDetailActivity::class.java) }

                // A view holds one click listener, so this toast handler is replaced by the one
                // set below once the labels are filled.
                crystal?.setOnClickListener{
                    ToastUtils.show("体验作品可以获得水晶。")
                }

                // Each label is a localized prefix with the raw number appended and no separator;
                // a diamond count of 120 shows as the charm prefix followed by 120.
                diamond?.text =
                    "${Global.getString(R.string.charm)}${CrystalManger.getInstance().diamond}"
                crystal?.text =
                    "${Global.getString(R.string.crystals)}${CrystalManger.getInstance().crystals}"

                // The intent carries no extra, so the pay center opens on its default page.
                diamond?.setOnClickListener{
                    ActivityUtils.startActivity(PayCenterActivity::class.java)
                }

                // 覆盖上面的点击事件，跳转到充值中心的水晶页
                crystal?.setOnClickListener{
                    val  bundle = Bundle()
                    bundle.putInt("currentFragment",1)
                    // The intent is built from whichever activity is on top when the tap happens,
                    // not when the label was set up.
                    val intent = Intent(ActivityUtils.getTopActivity() as Context?,PayCenterActivity::class.java)
                    intent.putExtra("currentFragment", 1)
                    ActivityUtils.startActivity(intent)
                }
            } catch (e: Exception) {
                // Failures are only logged, so views filled before the exception keep their new
                // values and later ones stay unchanged.
                e.printStackTrace()
            }
        }

        /**
         * 设置顶部显示的水晶/时钟，内容是个人信息
         *
         * @param userVip
         * @param user
         * @param diamond
         * @param energy
         */
        @SuppressLint("SetTextI18n")
        fun setCrystalAndEnergyValue(
            userVip: ImageView?,
            user: TextView?,
            diamond: TextView?,
            energy: TextView?
        ) {
            // Same steps as setCrystalValue, except that the fourth label shows the energy
            // balance.
            try {
                val userInfoResponse = CrystalManger.getInstance().userInfoResponse
                if (userInfoResponse != null) {
                    userVip?.visibility =
                        if (userInfoResponse.vip) View.VISIBLE else View.GONE
                    user?.text = userInfoResponse.nickName
                }
                user?.setOnClickListener { ActivityUtils.startActivity(UserInfoDetailActivity::class.java) }
                energy?.setOnClickListener{
                    ToastUtils.show("体验作品可以获得水晶。")
                }

                diamond?.text =
                    "${Global.getString(R.string.charm)}${CrystalManger.getInstance().diamond}"
                // Energy is shown behind the same crystals prefix; energy 5 reads as that prefix
                // followed by 5.
                energy?.text =
                    "${Global.getString(R.string.crystals)}${CrystalManger.getInstance().energy}"

                diamond?.setOnClickListener{
                    ActivityUtils.startActivity(PayCenterActivity::class.java)
                }

                // Replaces the toast handler above and opens the pay center with currentFragment =
                // 1, as in setCrystalValue.
                energy?.setOnClickListener{
                    val  bundle = Bundle()
                    bundle.putInt("currentFragment",1)
                    val intent = Intent(ActivityUtils.getTopActivity() as Context?,PayCenterActivity::class.java)
                    intent.putExtra("currentFragment", 1)
                    ActivityUtils.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        /**
         * Shows a CrystalPurchaseDialog for the given context; both callbacks have empty bodies,
         * so neither choice changes any state outside the dialog.
         */
        private fun showBuyCrystalDialog(context: Context,crystal: TextView) {
            val crystalPurchaseDialog = CrystalPurchaseDialog(context as Context?)
            crystalPurchaseDialog.setOnDialogClickListener(object : OnDialogConfirmListener<Any?> {
                override fun onConfirm(t: Any?) {
                }
                override fun onCancel() {
                }
            })
            crystalPurchaseDialog.show()
        }
    }




}
