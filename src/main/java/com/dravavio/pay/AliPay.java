/*
 * Runs the blocking PayTask.payV2 call on a new thread, then reports on the UI thread. Only a
 * resultStatus of "9000" is success; any other status is passed to onPayError with the result's
 * memo. The context must be an Activity, because it is cast to one.
 */
package com.dravavio.pay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.dravavio.tool.utils.ThreadUtils;

import java.util.Map;

/**
 * Alipay: param is the signed order string; resultStatus 9000 means paid.
 */
public class AliPay implements IPay {
    @Override
    public void startPay(Context context, String param, OnPayListener onPayListener) {
        new Thread(() -> {
            Map<String, String> result = new PayTask((Activity) context).payV2(param, true);
            String status = result.get("resultStatus");
            ThreadUtils.runOnUiThread(() -> {
                if ("9000".equals(status)) {
                    onPayListener.onPaySuccess();
                } else {
                    onPayListener.onPayError(status, result.get("memo"));
                }
            });
        }).start();
    }
}
