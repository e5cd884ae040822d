/*
 * Parses param into a PayReq, registers the request's appId and sends the request through the
 * IWXAPI of the open SDK. A param that does not parse to a PayReq fails at once with code -1, and
 * so does a false return from sendReq.
 */
package com.dravavio.pay;

import android.content.Context;
import android.content.Intent;

import com.dravavio.tool.json.JsonConverter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay: param is the JSON of a PayReq; errCode 0 means paid.
 */
public class WXPay implements IPay {
    @Override
    public void startPay(Context context, String param, OnPayListener onPayListener) {
        PayReq req = JsonConverter.fromJson(param, PayReq.class);
        if (req == null) {
            onPayListener.onPayError("-1", "Not " + param);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
        api.registerApp(req.appId);
        // A response handed to this handler with errCode 0 counts as success. Any other code goes
        // to onPayError as a string, together with errStr.
        api.handleIntent(new Intent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
            }

            @Override
            public void onResp(BaseResp resp) {
                if (resp.errCode == 0) {
                    onPayListener.onPaySuccess();
                } else {
                    onPayListener.onPayError(String.valueOf(resp.errCode), resp.errStr);
                }
            }
        });
        if (!api.sendReq(req)) {
            onPayListener.onPayError("-1", "微信未安装");
        }
    }
}
