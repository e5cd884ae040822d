/*
 * A Robolectric test of PaymentAgentDetailActivity, the screen for an order a friend pays. setUp
 * signs a guest in, initialises ShareConfig with the application, and registers a package named
 * com.tencent.mm with the shadow package manager, so sharing finds it installed. The test then
 * runs three steps in order: it advances the clock to check the countdown, shares from an alert
 * dialog, and queries the unpaid order. The query button is only checked after the share has
 * stored the order id.
 */
package com.renberia.app.module.pay;

import static com.renberia.app.module.pay.PayAreaSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravavio.share.manager.ShareConfig;
import com.dravavio.tool.utils.SPUtils;
import com.renberia.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentAgentDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        PayAreaSupport.signIn();
        ShareConfig.init(RuntimeEnvironment.getApplication());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Without this package registered, the share dialog step has no target app to offer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The order's countdown, the share to WeChat, and the query of an unpaid order. */
    @Test
    public void friendPayCountsDownSharesAndQueries() {
        Intent intent = new Intent().putExtra("orderId", "order-1").putExtra("cardName", "月卡").putExtra("price", "30");
        PaymentAgentDetailActivity activity = Robolectric.buildActivity(PaymentAgentDetailActivity.class, intent).setup().get();
        // Idling the main looper moves its clock 61 seconds, so the countdown's posted ticks run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("28", ((TextView) activity.findViewById(R.id.detail_left_min)).getText().toString());

        activity.findViewById(R.id.detail_btn_ll).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The first item of the share board is chosen; the wait below is what shows that the share
        // went through.
        shadowOf(board).clickOnItem(0);
        // The share stores the order id in SPUtils under "AgentPay_OrderId". This line waits for
        // that write.
        waitFor(() -> "order-1".equals(SPUtils.getInstance().getString("AgentPay_OrderId")));
        View query = activity.findViewById(R.id.detail_query_btn_ll);
        assertEquals(View.VISIBLE, query.getVisibility());

        query.performClick();
        // BackendStandIn reports the order as unpaid, so the query ends in the toast that tells
        // the user to remind the friend.
        waitFor(() -> "尚未完成支付，提醒好友吧!!!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
