/*
 * Settings menu for the profile area. It shows the account-security row only when the current user
 * has a phone number, and wires each other row to open a screen, an agreement page or a web page.
 * The agreement and privacy clicks also record an action through UpdateManager. Logout asks for
 * confirmation, then shows a loading dialog while QiWuService logs out. On success it resets the
 * login, VIP and guide state and restarts at LaunchActivity in a fresh task, posting all UI work
 * from the callbacks to the fragment's view.
 */
package com.renberia.app.module.main.newhome.profile

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import com.dravavio.commondialog.dialog.LoadingDialog
import com.dravavio.commondialog.dialog.NormalDialog
import com.dravavio.commondialog.dialog.base.BaseDialog
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.ResourceUtils
import com.dravavio.tool.utils.ScreenUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentProfileSettingBinding
import com.renberia.app.manager.ProtocolManager
import com.renberia.app.manager.login.LoginManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.LaunchActivity
import com.renberia.app.module.WebActivity
import com.renberia.app.module.other.appdetail.AppDetailActivity
import com.renberia.app.module.other.feedback.UserFeedBackActivity
import com.renberia.app.module.other.setting.UserAccountDetailActivity
import com.renberia.app.module.other.systempermission.SystemPermissionActivity
import com.renberia.app.module.pay.old.UserVipCenterUI

@Deprecated("2.1废除菜单栏左侧布局")
class SettingFragment : KotlinBaseFragment<FragmentProfileSettingBinding>() {
    /**
     * Uses the single-argument inflate, so the root view is created without a parent.
     */
    override fun getRootViewBind(): FragmentProfileSettingBinding {
        return FragmentProfileSettingBinding.inflate(LayoutInflater.from(context))
    }

    public override fun initData() {}
    public override fun initView() {
        val userInfo = QiWuService.getInstance().userInfo
        // The row is shown only when a user info object exists and its phone is non-empty; a null
        // user or an empty phone hides it with GONE, which also frees its space in the layout.
        if (userInfo == null || TextUtils.isEmpty(userInfo.userPhone)) {
            viewBinding?.settingAccountSecurity?.setVisibility(View.GONE)
        } else {
            viewBinding?.settingAccountSecurity?.setVisibility(View.VISIBLE)
        }
    }

    public override fun initEvent() {
        viewBinding?.settingAccountSecurity?.setOnClickListener(View.OnClickListener {
            ActivityUtils.startActivity(
                UserAccountDetailActivity::class.java
            )
            // After the account screen starts, the host activity's top back-stack entry is popped,
            // taking this menu off screen.
            activity?.getSupportFragmentManager()?.popBackStack() 
        })
        viewBinding?.settingLogout?.setOnClickListener(View.OnClickListener { showLogoutDialog() })
        viewBinding?.settingSystemPermission?.setOnClickListener(View.OnClickListener {
            ActivityUtils.startActivity(SystemPermissionActivity::class.java)
        })
        viewBinding?.settingFeedback?.setOnClickListener(View.OnClickListener {
            ActivityUtils.startActivity(
                UserFeedBackActivity::class.java
            )
        })
        viewBinding?.settingAbout?.setOnClickListener(View.OnClickListener { ActivityUtils.startActivity(AppDetailActivity::class.java) })
        viewBinding?.settingAgreement?.setOnClickListener(View.OnClickListener {
            ProtocolManager.getInstance().startUserAgreementActivity {

            }
            // The action is recorded right after the agreement page is requested, apart from the
            // empty callback passed to it.
            UpdateManager.updateAction("Agreement_Check_Usercontent")
        })
        viewBinding?.settingPrivacy?.setOnClickListener(View.OnClickListener {
            ProtocolManager.getInstance().startPrivacyAgreementActivity {

            }
            UpdateManager.updateAction("Agreement_Check_Privacy")
        })
        viewBinding?.settingDetailInfo?.setOnClickListener(View.OnClickListener {
            val intent = Intent(context, WebActivity::class.java)
            // The URL is built by plain concatenation, with the current access token and channel
            // id appended unencoded and the route ending in "#/"; for example, token abc and
            // channel 7 give ...?token=abc&ChannelId=7#/.
            intent.putExtra(
                "url",
                "https://service.example/app/user/collectInfo/?token=" + QiWuService.getInstance()
                    .getAccessToken() + "&ChannelId=" + QiWuService.getInstance().channelId + "#/"
            )
            intent.putExtra("title", "个人信息收集清单")
            startActivity(intent)
        })
        viewBinding?.settingSdkInfo?.setOnClickListener(View.OnClickListener {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", "https://service.example/app/third/infoShare/hdxs/")
            intent.putExtra("title", "第三方信息共享清单")
            startActivity(intent)
        })
    }

    /**
     * Builds the logout confirmation; setCancelable(false) blocks closing it by back press or an
     * outside touch, so the user must pick cancel or confirm.
     */
    private fun showLogoutDialog() {

        // Width is 80 percent of the screen width, truncated to Int; for example, 1080 px gives
        // 864. Height wraps the content.
        NormalDialog(requireContext())
            .setCustomView(R.layout.layout_normaldialog)
            .setStyle(R.style.TranslucentDialog)
            .setWidth((ScreenUtils.getScreenWidth() * 0.8f).toInt())
            .setHeightWrap()
            .setCancelable(false)
            .setNegativeText(ResourceUtils.getString(R.string.qiwu_cancel))
            .setNegativeListener(object : BaseDialog.OnDialogClickListener() {
                override fun onClick(dialog: BaseDialog<*>) {
                    dialog.dismiss()
                }
            })
            .setPositiveText(ResourceUtils.getString(R.string.qiwu_confirm))
            .setPositiveListener(object : BaseDialog.OnDialogClickListener() {
                override fun onClick(dialog: BaseDialog<*>) {

                    // Opens on top of the still-open confirm dialog; both are closed together once
                    // the logout call answers.
                    val loadingDialog = LoadingDialog(this@SettingFragment.context)
                        .setLoadingText("Loading...")
                    loadingDialog.show()

                    QiWuService.getInstance().logout(object : APICallback<Void?> {
                        override fun onSuccess(unused: Void?) {
                            // The login state changes on the callback's own thread, outside the
                            // posted block, so it is set even when the fragment has no view.
                            LoginManager.getInstance().setUserState(LoginManager.UserState.UN_LOGIN)
                            // Posting through the view runs the dialog and navigation work on the
                            // main thread; when view is null, nothing is posted.
                            view?.post {
                                dialog.dismiss()
                                loadingDialog.dismiss()
                                // The VIP state, guide step and card count go back to zero, so a
                                // later login starts from defaults.
                                UserVipCenterUI.setVipState(0L)
                                NewGuideManger.getInstance().currentGuideStep = 0
                                NewGuideManger.getInstance().cardNumber = 0
                                val intent =
                                    Intent(ActivityUtils.getTopActivity(), LaunchActivity::class.java)
                                // NEW_TASK combined with CLEAR_TASK clears the existing task and
                                // makes LaunchActivity its new root; the top activity serves only
                                // as the Intent's context.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                ActivityUtils.startActivity(intent)
                                UpdateManager.updateAction("Enter_Startup_Page")

                                activity?.getSupportFragmentManager()?.popBackStack()
                            }
                        }

                        override fun onError(apiError: ErrorInfo) {
                            // Shows the server's error text, then closes the confirm and loading
                            // dialogs without changing any login state.
                            ToastUtils.show(apiError.info)
                            view?.post {
                                dialog.dismiss()
                                loadingDialog.dismiss()
                            }
                        }
                    })
                }
            }).setContent(ResourceUtils.getString(R.string.qiwu_log_out) + "?").show()
    }
}
