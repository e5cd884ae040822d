/*
 * Robolectric tests that drive PayCenterActivity against BackendStandIn through its VIP cards tab
 * (0) and its exchange tab (1). Before each test, setUp signs a guest in through PayAreaSupport.
 * Each test then opens the activity with the wanted tab and clicks its views. Because backend
 * answers arrive through the main looper, each result is polled with waitFor rather than checked
 * straight after a click. One test starts a second BackendStandIn on a temporary data directory
 * that answers the exchange with an error, and signs in again against it.
 */
package com.renberia.app.module.pay;

import static com.renberia.app.module.pay.PayAreaSupport.latestDialogShows;
import static com.renberia.app.module.pay.PayAreaSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.manager.UserInfoManager;

import com.renberia.app.module.engagement.dialog.InsufficientCrystalsDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayCenterActivityTest {

    @Before
    public void setUp() throws Exception {
        // BackendStandIn is started only on the first call in the JVM, because PayAreaSupport
        // keeps its base URL in a static field. Every call still re-runs Global.init and a guest
        // login, and it returns on either a success or an error callback.
        PayAreaSupport.signIn();
        // This runs after signIn, so the phone is set on the user info of the guest who has just
        // logged in.
        QiWuService.getInstance().getUserInfo().setUserPhone("13800000000");
    }

    /**
     * The tab index goes in the "currentFragment" extra.
     */
    private PayCenterActivity open(int tab) {
        Intent intent = new Intent().putExtra("currentFragment", tab);
        // setup() takes the activity through create, start and resume, so its views exist on
        // return. The backend requests it starts may still be pending, which is why the callers
        // then wait.
        return Robolectric.buildActivity(PayCenterActivity.class, intent).setup().get();
    }

    /** The stand-in's cards, the order calls, the unpaid result, and no VIP. */
    @Test
    public void payingAVipCardEndsUnpaidAndTheUserStaysNonVip() {
        PayCenterActivity activity = open(0);
        RecyclerView cards = activity.findViewById(R.id.rvPayList);
        // three cards, the monthly one also as subscription
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 4);
        // The agreement box is still unchecked, so this first click must stop at the toast before
        // any order starts.
        activity.findViewById(R.id.btnConfirmPay).performClick();
        assertEquals("请先同意服务协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(R.id.agreementPay)).setChecked(true);
        // With the box checked, the click opens a confirmation dialog instead of the toast.
        activity.findViewById(R.id.btnConfirmPay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog reuses the btnConfirmPay id. This lookup goes through the dialog, so it
        // clicks the dialog's button and not the activity's.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmPay).performClick();

        // latestDialogShows searches every TextView under the dialog's decor view, so the failure
        // text ("支付失败") can sit at any depth of its layout.
        waitFor(() -> latestDialogShows("支付失败"));
        assertFalse(UserInfoManager.getInstance().isVIP());
    }

    /** An exchange posts to the stand-in and shows what it gave. */
    @Test
    public void exchangingDiamondsShowsTheExchangedAmount() {
        // Tab 1 opens the exchange page, which lists the rules that BackendStandIn serves.
        PayCenterActivity activity = open(1);
        RecyclerView rules = activity.findViewById(R.id.rvExchangeList);
        // The page must show two rules before confirming, or the click has nothing to exchange.
        waitFor(() -> rules.getAdapter() != null && rules.getAdapter().getItemCount() == 2);
        activity.findViewById(R.id.btnConfirmPay).performClick();
        waitFor(() -> latestDialogShows("x10"));
    }

    /** A stand-in that answers "not enough diamonds" (1001200) opens the shortage dialog. */
    @Test
    public void aDiamondShortageOpensItsDialog() throws Exception {
        // The temporary directory copies BackendStandIn's path layout, so only the files placed
        // here are served.
        Path data = Files.createTempDirectory("shortage");
        Path exchange = data.resolve("api/v2/sdk/novel/general-exchange");
        Files.createDirectories(exchange);
        // The settings file is read relative to the working directory and copied so the rule list
        // still loads. Without it, the wait for two rules would time out.
        Files.copy(Paths.get("stubs/backend/data/api/v2/sdk/novel/general-exchange/getAllUserValueExchangeSetting.json"),
                exchange.resolve("getAllUserValueExchangeSetting.json"));
        // An exchange.error.json beside the settings makes the exchange call answer retcode
        // 1001200 instead of a result.
        Files.write(exchange.resolve("exchange.error.json"),
                "{\"retcode\":1001200,\"message\":\"1001200 钻石不足\"}".getBytes(StandardCharsets.UTF_8));
        // A second BackendStandIn is started on this data, and the app is pointed at it by signing
        // in again.
        PayAreaSupport.signInAt(BackendStandIn.start(data.toString()));

        PayCenterActivity activity = open(1);
        RecyclerView rules = activity.findViewById(R.id.rvExchangeList);
        waitFor(() -> rules.getAdapter() != null && rules.getAdapter().getItemCount() == 2);
        activity.findViewById(R.id.btnConfirmPay).performClick();
        // The check is on the dialog's class, so any other dialog that shows up keeps the wait
        // going.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InsufficientCrystalsDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The header tells the user and, for the stand-in's non-VIP status, no days left and no subscription. */
    @Test
    public void theHeaderShowsTheNonVipState() {
        PayCenterActivity activity = open(0);
        View subscription = activity.findViewById(R.id.tvSubscriptionState);
        // The wait is on the subscription view becoming GONE. That shows BackendStandIn's VIP
        // status has been applied before the texts are read.
        waitFor(() -> subscription.getVisibility() == View.GONE);
        assertEquals("", ((TextView) activity.findViewById(R.id.tvVipState)).getText().toString());
        assertEquals("游客", ((TextView) activity.findViewById(R.id.tvUsername)).getText().toString());
    }

    /** Offline, a VIP refresh keeps the last state, and the app runs on. */
    @Test
    public void anOfflineVipRefreshKeepsTheLastState() {
        // The app is pointed away from BackendStandIn so the refresh cannot reach it.
        BackendStandIn.pointAppAt("http://127.0.0.1:9");
        UserInfoManager.getInstance().refreshVIP();
        // settle polls a counter through waitFor: about 50 rounds of 20 ms looper idling each.
        // This gives the failing refresh time to finish, since no view changes to wait for.
        PayAreaSupport.settle();
        // The point of the test is that this line runs, meaning the failed refresh threw nothing,
        // and that the earlier non-VIP state is kept.
        assertFalse(UserInfoManager.getInstance().isVIP());
    }

    /** A recreated pay centre shows its page once, not the restored one and a new one together. */
    @Test
    public void aRecreatedPayCentreShowsOnePage() {
        Intent intent = new Intent().putExtra("currentFragment", 0);
        // recreate() destroys the activity and builds it again from its saved state. The fragment
        // manager then restores the earlier page.
        PayCenterActivity activity = Robolectric.buildActivity(PayCenterActivity.class, intent).setup().recreate().get();
        int shown = 0;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Only visible fragments in flContent are counted. If a new page were added on top of
            // the restored one, the count would be 2.
            if (page.getId() == R.id.flContent && !page.isHidden()) shown++;
        }
        assertEquals(1, shown);
    }
}
