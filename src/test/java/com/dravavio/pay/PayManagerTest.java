package com.dravavio.pay;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class PayManagerTest {

    /** A pay way without an SDK reports the code first, then the message, as OnPayListener declares. */
    @Test
    public void aPayWayWithoutSdkReportsCodeThenMessage() {
        String[] error = new String[2];
        PayManager.getInstance().startPay(null, PayManager.PayWay.NONE, "info", new IPay.OnPayListener() {
            @Override
            public void onPaySuccess() {
            }

            @Override
            public void onPayError(String errorCode, String errorMessage) {
                error[0] = errorCode;
                error[1] = errorMessage;
            }
        });
        assertArrayEquals(new String[]{"-1", "Not info"}, error);
    }
}
