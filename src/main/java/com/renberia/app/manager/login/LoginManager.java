/*
 * Keeps the in-memory login state and answers two agreement checks, one from RegistryManager and
 * one from SPUtils. loadMainData starts a user info query and returns at once a StateLiveData. It
 * is set to loading first and later to success or error.
 */
package com.renberia.app.manager.login;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwuservice.UserInfo;
import com.dravavio.registry.RegistryManager;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.SPUtils;
import com.renberia.lib.livedata.StateData;
import com.renberia.lib.livedata.StateLiveData;

/**
 * 登录状态与协议同意状态
 */
public class LoginManager {
    private static final String TAG = "LoginManager";
    private static final LoginManager instance = new LoginManager();
    /**
     * Starts as UN_LOGIN and changes only through setUserState. It lives only in memory, so each
     * new process starts logged out.
     */
    private UserState userState = UserState.UN_LOGIN;

    public enum UserState {
        UN_LOGIN, LOGIN_SUCCEED
    }

    /** Java callers write LoginManager.Companion.getInstance(). */
    public static final class Companion {
        public static LoginManager getInstance() {
            return instance;
        }
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void setUserState(UserState state) {
        LogUtils.i(TAG, "userState:" + state);
        userState = state;
    }

    public UserState getUserState() {
        return userState;
    }

    /** 是否已记住用户对协议的同意（登录完成时写入） */
    public boolean isAgreementMemory() {
        return RegistryManager.getInstance().getBoolean("/App/AgreementCompliance", false);
    }

    /** 是否已同意过某一版隐私协议 */
    public boolean isAgreementPrivacy() {
        // Only the key's presence counts, so any stored version, old or new, makes this true.
        return SPUtils.getInstance().contains("policyVersion");
    }

    /**
     * 主页数据预加载：取当前用户信息，成功为 TRUE，失败带错误码。
     */
    public LiveData<StateData<Boolean>> loadMainData(LifecycleOwner owner) {
        StateLiveData<Boolean> data = new StateLiveData<>();
        data.postLoading();
        QiWuService.getInstance().queryUserInfo(new APICallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A success with no user info posts FALSE rather than an error.
                data.postSuccess(userInfo != null);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                int code;
                try {
                    // A code that isn't an integer, such as "timeout", becomes -1, while "401"
                    // stays 401.
                    code = Integer.parseInt(errorInfo.getCode());
                } catch (Exception e) {
                    code = -1;
                }
                data.postError(code, errorInfo.getInfo());
            }
        });
        return data;
    }
}
