/*
 * Both login paths end in onLoginSucceed. One-key login reports through LoginViewModel's
 * loginState, while guest login uses QiWuService's callback directly. From there the chain runs
 * loadMainData, collectPortrait, enterApp and route, each step started from the previous one's
 * callback. The shared loadProgressDialog stays up until enterApp dismisses it. A failed main-data
 * load stops the chain and leaves the dialog showing retry, which restarts at loadMainData.
 */
package com.renberia.app.module.user.login

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.dravavio.appconfigapi.AppConfigAPI
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.qiwuservice.UserInfo
import com.dravavio.registry.RegistryManager
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.App
import com.renberia.app.api.MobileAPI
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.bean.InputMode
import com.renberia.app.bean.Sex
import com.renberia.app.bean.UserPortrait
import com.renberia.app.databinding.ActivityHuaweiLoginBinding
import com.renberia.app.help.WebHelp
import com.renberia.app.manager.BuriedPointData
import com.renberia.app.manager.login.LoginManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.old.NewGuideManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.guide.EncounterRoleActivity
import com.renberia.app.module.guide.NewGuideChooseActivity
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.user.portrait.UserPortraitBusiness
import com.renberia.lib.livedata.StateData

/**
 * 登录页：一键登录或游客登录。登录后加载主页数据、按开关采集用户画像、记住协议同意，
 * 再按新手引导步骤进入引导页或主页（与启动页相同）。
 * extra "同意"：协议是否已勾选；"back"：返回时是否只关闭本页（否则退出应用）。
 */
class LoginActivity : KotlinBaseActivity<ActivityHuaweiLoginBinding>() {
    val TAG = "LoginActivity"
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Null until the first successful login, so calls on it are null-safe.
     */
    private var loadProgressDialog: LoadProgressDialog? = null

    override fun getRootViewBind(): ActivityHuaweiLoginBinding {
        return ActivityHuaweiLoginBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // The agreement box starts checked only when the caller passed "同意" as true.
        viewBinding.agreementView.isChecked = intent.getBooleanExtra("同意", false)
        viewBinding.agreementTextView.text = "我已阅读并同意《用户协议》和《隐私协议》"
        viewBinding.tvOtherLogin.text = "游客登录"
    }

    override fun initData() {
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        UpdateManager.updateAction("page_view", "page_name", "登录页")
    }

    override fun initEvent() {
        viewBinding.agreementTextView.setOnClickListener { WebHelp.startToUserAgreement(context) }
        viewBinding.ibLoginButton.setOnClickListener {
            if (checkAgreement()) loginViewModel.oneKeyLogin(context)
        }
        viewBinding.tvOtherLogin.setOnClickListener {
            if (checkAgreement()) guestLogin()
        }
    }

    override fun initObserve() {
        loginViewModel.loginState.observe(this) { data ->
            if (data.status == StateData.DataStatus.SUCCESS) {
                // Quits every auth page recorded in OneKeyLoginHelper before continuing.
                OneKeyLoginHelper.close()
                UpdateManager.updateAction("activate_user", "type", "一键登录")
                onLoginSucceed()
            } else if (data.status == StateData.DataStatus.ERROR) {
                // 700001：用户在授权页选择了其他登录方式
                if (data.errorCode == 700001) guestLogin() else ToastUtils.show(data.error)
            }
        }
    }

    private fun checkAgreement(): Boolean {
        if (!viewBinding.agreementView.isChecked) {
            ToastUtils.show("请先阅读并同意用户协议和隐私协议")
            return false
        }
        return true
    }

    private fun guestLogin() {
        // On success, two events and a buried-point update are sent before onLoginSucceed. A
        // failure only shows the error text and leaves the user on this page.
        QiWuService.getInstance().guestLogin(object : APICallback<Void> {
            override fun onSuccess(data: Void?) {
                UpdateManager.updateAction("Guest_Login_Success")
                UpdateManager.updateAction("activate_user", "type", "游客")
                QiWuService.getInstance().getRequestAPI(MobileAPI::class.java)
                    .updateBuriedPointData(BuriedPointData.新ID激活_游客登录)
                onLoginSucceed()
            }

            override fun onError(error: ErrorInfo?) {
                ToastUtils.show(error?.info)
            }
        })
    }

    private fun onLoginSucceed() {
        LoginManager.getInstance().setUserState(LoginManager.UserState.LOGIN_SUCCEED)
        App.getInstance().initSDK()
        // Made once and kept in loadProgressDialog, so a later success reuses the same dialog.
        val dialog = loadProgressDialog ?: LoadProgressDialog(this).also { loadProgressDialog = it }
        dialog.setCancelable(false)
        // Set before the first load so that the retry button, through reload(), runs loadMainData
        // again.
        dialog.setOnLoadProgressListener { loadMainData() }
        dialog.show()
        loadMainData()
    }

    private fun loadMainData() {
        // Each call observes the LiveData returned by LoginManager.loadMainData. LOADING updates
        // are skipped; every other state is judged when it arrives.
        LoginManager.getInstance().loadMainData(this).observe(this) { state ->
            if (state.status == StateData.DataStatus.LOADING) return@observe
            // Success needs both data == true and a current user id. Data false or null, or no
            // user id, shows the retry look and a toast.
            if (state.data == true && QiWuService.getInstance().currentUserId != null) {
                collectPortrait()
            } else {
                loadProgressDialog?.setLoadingError()
                ToastUtils.show("数据加载失败")
            }
        }
    }

    /** 性别采集开关打开且画像不全时先采集画像；关闭时按语音交互、性别未知上报。 */
    private fun collectPortrait() {
        // Only an explicit true turns collection on; false or null takes the else branch.
        QiWuService.getInstance().getRequestAPI(AppConfigAPI::class.java)
            .takeBooleanValue("functionSwitch/genderCollect") { enable ->
                if (enable == true) {
                    QiWuService.getInstance().getRequestAPI(MobileAPI::class.java)
                        .queryUserPortrait(object : APICallback<UserPortrait> {
                            override fun onSuccess(portrait: UserPortrait?) {
                                // Collection starts when the portrait is null or lacks either sex
                                // or inputMode; a complete portrait goes straight to enterApp.
                                if (portrait?.sex == null || portrait.inputMode == null) {
                                    // If collection returns a portrait, IsMute is stored as true
                                    // for text input and false for voice. A null result skips the
                                    // store, and the app is entered either way.
                                    UserPortraitBusiness.start { p ->
                                        if (p != null) RegistryManager.getInstance().put(App.IsMute, p.inputMode == InputMode.文本)
                                        enterApp()
                                    }
                                } else {
                                    enterApp()
                                }
                            }

                            override fun onError(error: ErrorInfo?) {
                                enterApp()
                            }
                        })
                } else {
                    // With collection off, voice input and unknown sex are reported, and the app
                    // is entered whether or not the report succeeds.
                    QiWuService.getInstance().getRequestAPI(MobileAPI::class.java)
                        .updateUserPortrait(InputMode.语音, Sex.未知, null, object : APICallback<Void> {
                            override fun onSuccess(data: Void?) {
                                enterApp()
                            }

                            override fun onError(error: ErrorInfo?) {
                                enterApp()
                            }
                        })
                }
            }
    }

    private fun enterApp() {
        // The dialog closes before user info is queried. The agreement is recorded as accepted
        // only once this point is reached.
        loadProgressDialog?.dismiss()
        RegistryManager.getInstance().put(App.AGREEMENT_COMPLIANCE, true)
        QiWuService.getInstance().queryUserInfo(object : APICallback<UserInfo> {
            override fun onSuccess(userInfo: UserInfo?) {
                route(userInfo)
            }

            override fun onError(error: ErrorInfo?) {
                // A failed query routes with null, which always leads to NewMainActivity.
                route(null)
            }
        })
    }

    /** 与启动页相同：有性别或引导已开始时按引导步骤分流，否则进入主页。 */
    private fun route(userInfo: UserInfo?) {
        // Example: sex set with step 0 or 1 goes to NewGuideChooseActivity. Empty sex with step 0
        // goes to NewMainActivity. Step 3 goes to EncounterRoleActivity if
        // hasDisUltimateEncounter() is true, otherwise to NewMainActivity.
        val step = NewGuideManager.getInstance().currentGuideStep
        val target = if (userInfo != null && (!TextUtils.isEmpty(userInfo.userSexType) || step != 0)) {
            // The step read from NewGuideManager is copied into NewGuideManger before the branches
            // below run.
            NewGuideManger.getInstance().currentGuideStep = step
            when {
                step == 0 || step == 1 -> NewGuideChooseActivity::class.java
                NewGuideManger.getInstance().hasDisUltimateEncounter() -> EncounterRoleActivity::class.java
                else -> NewMainActivity::class.java
            }
        } else {
            NewMainActivity::class.java
        }
        LogUtils.i(TAG, "route step:$step -> ${target.simpleName}")
        startActivity(Intent(context, target))
        // This page finishes after starting the target, so going back from there does not return
        // to login.
        finish()
    }

    override fun onBack(): Boolean {
        // With "back" true, only this page closes. Otherwise finishAffinity also closes the
        // activities below it in the task that share its affinity.
        if (intent.getBooleanExtra("back", false)) finish() else finishAffinity()
        return true
    }
}
