/*
 * Runs one-key phone login. openOneKeyLogin builds the auth helper with a token listener, sets the
 * SDK info and requests a token within TOKEN_TIMEOUT. The listener reads the code from each JSON
 * result: a launched auth page is only logged, and success passes the token to login, which asks
 * QiWuService to sign in. Failures go to the caller's IOneKeyLoginPageClick as either a switch of
 * login method or a token failure.
 */
package com.renberia.app.manager.login;

import android.content.Context;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.LogUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ResultCode;
import com.mobile.auth.gatewayauth.TokenResultListener;

import org.json.JSONObject;

/**
 * 一键登录：运营商 SDK 给出登录 token，服务端用它换成用户并登录。
 */
public class LoginBusiness {
    private static final String TAG = "LoginBusiness";
    private static final String AUTH_SDK_INFO = "YOUR_ONE_KEY_LOGIN_SECRET";
    private static final int TOKEN_TIMEOUT = 5000;
    private static final LoginBusiness instance = new LoginBusiness();
    /**
     * Replaced on every openOneKeyLogin call and null until the first one, so
     * getPhoneNumberAuthHelper may return null.
     */
    private PhoneNumberAuthHelper phoneNumberAuthHelper;

    public static LoginBusiness getInstance() {
        return instance;
    }

    public PhoneNumberAuthHelper getPhoneNumberAuthHelper() {
        return phoneNumberAuthHelper;
    }

    public void openOneKeyLogin(Context context, int type, IOneKeyLoginPageClick click) {
        LogUtils.i(TAG, "openOneKeyLogin type:" + type);
        phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String result) {
                JSONObject ret = parse(result);
                String code = ret.optString("code");
                // Any other code on this path is dropped, and the caller gets no callback for it.
                if (ResultCode.CODE_START_AUTHPAGE_SUCCESS.equals(code)) {
                    LogUtils.i(TAG, "授权页已唤起");
                } else if (ResultCode.CODE_SUCCESS.equals(code)) {
                    login(ret.optString("token"), click);
                }
            }

            @Override
            public void onTokenFailed(String result) {
                // An unparsable result becomes an empty object, so code and msg come out empty and
                // reach onTokenFail that way.
                JSONObject ret = parse(result);
                String code = ret.optString("code");
                if (ResultCode.CODE_ERROR_USER_SWITCH.equals(code)) {
                    click.onChangeOtherLogin();
                } else {
                    click.onTokenFail(code, ret.optString("msg"));
                }
            }
        });
        phoneNumberAuthHelper.setAuthSDKInfo(AUTH_SDK_INFO);
        phoneNumberAuthHelper.getLoginToken(context, TOKEN_TIMEOUT);
    }

    private void login(String token, IOneKeyLoginPageClick click) {
        QiWuService.getInstance().oneKeyLogin(token, new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // The Void result carries nothing, so null is passed on.
                click.onLoginSucceed(null);
            }

            @Override
            public void onError(ErrorInfo error) {
                // The server's code string is passed through as given.
                click.onLoginFail(error.getCode(), error.getInfo());
            }
        });
    }

    private static JSONObject parse(String result) {
        try {
            return new JSONObject(result);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
