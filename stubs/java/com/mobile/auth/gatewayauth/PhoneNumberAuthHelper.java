// Stand-in for the one-key (carrier number) login SDK: the "carrier" authorises this device at once
// and issues a one-time login token that the backend exchanges for a user; there is no auth page.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;
    private String sdkInfo;
    private boolean pageShown;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    /** Reports the auth page as shown (600001), then the login token (600000). */
    public void getLoginToken(Context context, int timeout) {
        handler.post(() -> {
            if (listener == null) return;
            if (sdkInfo == null || sdkInfo.isEmpty()) {
                listener.onTokenFailed(ret(ResultCode.CODE_ERROR_ANALYZE_SDK_INFO, "sdk info missing", null));
                return;
            }
            pageShown = true;
            listener.onTokenSuccess(ret(ResultCode.CODE_START_AUTHPAGE_SUCCESS, "auth page shown", null));
            listener.onTokenSuccess(ret(ResultCode.CODE_SUCCESS, "success", "onekey-" + UUID.randomUUID()));
        });
    }

    public void quitLoginPage() {
        pageShown = false;
    }

    public boolean isLoginPageShown() {
        return pageShown;
    }

    private static String ret(String code, String msg, String token) {
        try {
            JSONObject json = new JSONObject().put("code", code).put("msg", msg);
            if (token != null) json.put("token", token);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
