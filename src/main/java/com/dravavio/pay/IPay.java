package com.dravavio.pay;

import android.content.Context;

/**
 * One way to pay: hands the prepay info of the server to its payment SDK.
 */
public interface IPay {
    void startPay(Context context, String param, OnPayListener onPayListener);

    interface OnPayListener {
        void onPaySuccess();

        void onPayError(String errorCode, String errorMessage);
    }
}
