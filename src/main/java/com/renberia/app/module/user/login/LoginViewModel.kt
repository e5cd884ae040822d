/*
 * Drives the login screen's one-key phone login and its privacy-policy version check, and exposes
 * the results through two StateLiveData fields. oneKeyLogin opens the login page through
 * LoginBusiness and turns each page callback into a success or an error code on loginState.
 * checkPolicyVersion compares the server's policy version with the one saved in SPUtils and posts
 * whether the two differ. It also caches the server value in version. savePrivacyPolicyVersion
 * then saves that cached value, or fetches it again if checkPolicyVersion has not set it.
 */
package com.renberia.app.module.user.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.api.ConfigApi
import com.renberia.app.manager.login.IOneKeyLoginPageClick
import com.renberia.app.manager.login.LoginBusiness
import com.renberia.lib.livedata.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {
    val TAG = "LoginViewModel"

    // 一键登录
    val loginState = StateLiveData<Boolean>()
    // 检查隐私协议政策
    val checkPolicyVersionLiveData = StateLiveData<Boolean>()
    /**
     * Holds the server policy version cached by checkPolicyVersion. It stays null until a fetch
     * returns a non-null version, and it is written from an IO thread.
     */
    var version: String? = null


    /**
     * JvmOverloads lets Java callers use oneKeyLogin(context), with type 3 as the default.
     */
    @JvmOverloads
    fun oneKeyLogin(context: Context, type: Int = 3) {
        LoginBusiness.getInstance()
            .openOneKeyLogin(context, type, object : IOneKeyLoginPageClick {
                override fun onLoginSucceed(t: Void?) {
                    // Success is posted only when t is null, and any non-null value is treated as
                    // a failure.
                    if (t == null) {
                        loginState.postSuccess(true)
                    } else {
                        loginState.postError(1, "一键登录失败")
                    }
                    LogUtils.i("onLoginSucceed t= ${t}")
                }

                override fun onLoginFail(code: String, msg: String) {
                    try {
                        // A non-numeric code makes parseInt throw, so the catch falls back to code
                        // -1 with a generic message.
                        loginState.postError(Integer.parseInt(code), msg)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        loginState.postError(-1, "一键登录失败")
                    }
                    LogUtils.i("onLoginFail: msg = $msg")
                }

                // Guest login only logs, and loginState receives nothing.
                override fun onGuestLogin() {
                    LogUtils.i("onGuestLogin")
                }

                override fun onTokenFail(code: String, msg: String) {
                    LogUtils.i("onTokenFail: msg = $msg")
                    try {
                        loginState.postError(Integer.parseInt(code), msg)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        loginState.postError(-1, "一键登录失败")
                    }
                }

                override fun onChangeOtherLogin() {
                    // Switching to another login method reaches observers as error code 700001
                    // rather than as a success.
                    loginState.postError(
                        Integer.parseInt("700001"),
                        "用户切换其他登录方式"
                    )
                }

            })
        // Registers the singleton's auth helper with OneKeyLoginHelper after the page has been
        // opened.
        OneKeyLoginHelper.add(LoginBusiness.getInstance().phoneNumberAuthHelper)
    }


    /**
     * 拉起一键登录，回调转发给传入的 iOneKeyLoginPageClick
     */
    @Deprecated(
        message = "弃用", replaceWith = ReplaceWith(
            "请使用只有一个参数或者两个参数的oneKeyLogin()",
            "oneKeyLogin(context: Context) or oneKeyLogin(context: Context, type: Int)"
        )
    )
    fun oneKeyLogin(context: Context, type: Int, iOneKeyLoginPageClick: IOneKeyLoginPageClick) {
        // Uses a new LoginBusiness rather than the singleton and forwards each callback unchanged
        // to the caller's listener, so loginState is never updated on this path.
        LoginBusiness().apply {
            openOneKeyLogin(
                context,
                type,
                object : IOneKeyLoginPageClick {
                    override fun onChangeOtherLogin() {
                        iOneKeyLoginPageClick.onChangeOtherLogin()
                    }

                    override fun onLoginSucceed(t: Void?) {
                        iOneKeyLoginPageClick.onLoginSucceed(t)
                    }

                    override fun onTokenFail(code: String, msg: String) {
                        iOneKeyLoginPageClick.onTokenFail(code, msg)
                    }

                    override fun onLoginFail(code: String, msg: String) {
                        iOneKeyLoginPageClick.onLoginFail(code, msg)
                    }

                    override fun onGuestLogin() {
                        iOneKeyLoginPageClick.onGuestLogin()
                    }
                }
            )
            OneKeyLoginHelper.add(phoneNumberAuthHelper)
        }
    }

    fun checkPolicyVersion() {
        LogUtils.i(TAG, "checkPolicyVersion")
        viewModelScope.launch(Dispatchers.IO) {
            // The stored version defaults to "1.0" when none has been saved.
            val policyVersion = SPUtils.getInstance().getString("policyVersion", "1.0")
            try {
                val result = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java)
                    .getPrivacyPolicyVersion()
                result?.privacy_policy_version?.let {
                    version = it
                    LogUtils.i(TAG, "checkPolicyVersion version:$version policyVersion:$policyVersion")
                    // For example, stored "1.0" and server "1.0" posts false and returns, while
                    // server "1.1" falls through and posts true.
                    if (version == policyVersion) {
                        checkPolicyVersionLiveData.postSuccess(false)
                        return@launch
                    }
                }
                // This line is also reached when the response or its version is null, so a missing
                // server version is reported the same as a changed one.
                checkPolicyVersionLiveData.postSuccess(true)
            } catch (e: Exception) {
                e.printStackTrace()
                // Network or parsing errors post -1 with the exception message, which may be null.
                checkPolicyVersionLiveData.postError(-1, e.message)
            }
        }
    }

    fun savePrivacyPolicyVersion() {
        LogUtils.i(TAG, "savePrivacyPolicyVersion version:$version")
        // Without a cached version, the version is fetched again on IO and saved. Failures are
        // only printed, so nothing is saved in that case.
        if (version != null) {
            SPUtils.getInstance().put("policyVersion", version)
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val result = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java).getPrivacyPolicyVersion()
                    result?.let { SPUtils.getInstance().put("policyVersion", it.privacy_policy_version) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
