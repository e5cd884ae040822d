// Stand-in for the WeChat open SDK (a billing service here): every payment ends unpaid unless a test says otherwise.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The WeChat of this stand-in answers each request on the main thread with errCode -2 (cancelled),
 * or 0 (paid) only after a test's own {@link #setPaidForTest(boolean)}.
 */
public class WXAPIFactory {
    private static volatile boolean paid;

    public static void setPaidForTest(boolean paid) {
        WXAPIFactory.paid = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private IWXAPIEventHandler handler;

            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
                handler = eventHandler;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                IWXAPIEventHandler target = handler;
                if (target == null) return false;
                BaseResp resp = new BaseResp();
                resp.errCode = paid ? 0 : -2;
                resp.errStr = paid ? null : "用户取消";
                new Handler(Looper.getMainLooper()).post(() -> target.onResp(resp));
                return true;
            }
        };
    }
}
