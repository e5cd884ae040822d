/*
 * Tests the welfare centre screens: sign-in days and the sign-in reward, the task list with its
 * reading and video tasks, the box tab's tiers, and the same pages reached from NewMainActivity.
 * setUp signs in, installs a QiWuService hook that records each request as method, path after
 * "/novel" and body, and builds NewWelfareCenterActivity. tearDown removes the hook. Each test
 * clicks views, polls with waitFor until the served data appears, and then checks both the shown
 * text and the recorded requests.
 */
package com.renberia.app.module.engagement;

import static com.renberia.app.module.pay.PayAreaSupport.latestDialogShows;
import static com.renberia.app.module.pay.PayAreaSupport.settle;
import static com.renberia.app.module.pay.PayAreaSupport.shows;
import static com.renberia.app.module.pay.PayAreaSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.QiWuService;
import com.google.android.material.tabs.TabLayout;
import com.renberia.app.R;
import com.renberia.app.module.engagement.signIn.SignInActivity;
import com.renberia.app.module.engagement.weal.NewWelfareCenterActivity;
import com.renberia.app.module.main.NewMainActivity;
import com.renberia.app.module.pay.PayAreaSupport;
import com.windmill.sdk.WindMillAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The welfare centre's three tabs against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WelfareCenterTest {
    /**
     * The request hook fills this list, possibly from other threads, and the assertions read it.
     * JUnit creates a fresh test object per test method, so every test starts with an empty list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private NewWelfareCenterActivity centre;

    @Before
    public void setUp() throws Exception {
        PayAreaSupport.signIn();
        QiWuService.getInstance().setCustomizeRequestArgument((method, url, headers, params, body) ->
                requests.add(method + " " + url.substring(url.indexOf("/novel/") + 6) + " " + body.get()));
        centre = Robolectric.buildActivity(NewWelfareCenterActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        QiWuService.getInstance().setCustomizeRequestArgument(null);
    }

    private static String text(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        // Returns "" for a view not yet in the layout, so waitFor conditions can poll before the
        // view exists without a NullPointerException.
        return view == null ? "" : view.getText().toString();
    }

    private static void layOut(View view) {
        // A spec of 0 means UNSPECIFIED. The fixed 1000x2000 layout then gives the list room to
        // bind its rows, so findViewHolderForAdapterPosition returns them.
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
    }

    /** Opens the welfare tab and lays out its list once the stand-in's six rows are in. */
    private RecyclerView openWelfareTasks() {
        centre.findViewById(R.id.flTab2).performClick();
        // The tab's content is only added after the click, so the list is looked up only once it
        // exists.
        waitFor(() -> centre.findViewById(R.id.rcDailyList) != null);
        RecyclerView tasks = centre.findViewById(R.id.rcDailyList);
        // Lays the list out only after all six rows are in, so positions 0 to 5 have view holders.
        waitFor(() -> tasks.getAdapter().getItemCount() == 6);
        layOut(tasks);
        return tasks;
    }

    /** Sign-in days, signing in and the day's reward, then claiming a reading reward. */
    @Test
    public void signInAndClaimATaskReward() {
        waitFor(() -> text(centre, R.id.tvCrystalValue).endsWith("120")
                && "2".equals(text(centre, R.id.tvDaysCount2)));
        assertTrue(text(centre, R.id.tvDiamondValue).endsWith("66"));
        assertEquals("1", text(centre, R.id.tvDaysCount));
        assertEquals("去签到", text(centre, R.id.btnGoToSignIn));

        centre.findViewById(R.id.btnGoToSignIn).performClick();
        // The click only queues an intent, so SignInActivity is built from it by hand.
        Intent next = shadowOf(centre).getNextStartedActivity();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, next).setup().get();
        RecyclerView days = signIn.findViewById(R.id.rvSignIn);
        waitFor(() -> days.getAdapter().getItemCount() == 7);
        assertEquals("已累计签到12天", text(signIn, R.id.tvSignInDays));
        signIn.findViewById(R.id.btnSignIn).performClick();
        waitFor(() -> "今天已签到".equals(text(signIn, R.id.btnSignIn)));
        assertTrue(requests.contains("POST /sign-in/normal null"));
        layOut(days);
        // Position 2 is the third day. Its claim sends indexedCount "3", which is the position
        // plus one.
        days.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvClaim).performClick();
        waitFor(() -> latestDialogShows("x30"));
        // Passing the list as the message prints every recorded request on failure. startsWith
        // allows more fields after indexedCount.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("POST /sign-in/reward {\"indexedCount\":\"3\"")));

        RecyclerView tasks = openWelfareTasks();
        assertEquals("今日已阅读12分钟", text(centre, R.id.tvReadingDuration));
        // Row 5 is the sixth task. Below, the third child of its award row carries the reward of
        // 15 and sends taskId 203.
        View ladder = tasks.findViewHolderForAdapterPosition(5).itemView;
        assertTrue(shows(tasks.findViewHolderForAdapterPosition(0).itemView, "每日阅读"));
        TextView claim = (TextView) ((ViewGroup) ladder.findViewById(R.id.llAward)).getChildAt(2);
        assertEquals("领取15", claim.getText().toString());
        claim.performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests.toString(), requests.contains("POST /task/receive {\"taskId\":\"203\"}"));
    }

    /** The welfare list's video task plays the rewarded ad, then reports the watched video for that task. */
    @Test
    public void videoTaskReportsItsTaskAfterTheAd() {
        // The ad SDK is started before the click so the video task can play its rewarded ad.
        WindMillAd.sharedAds().startWithAppId(RuntimeEnvironment.getApplication(), "YOUR_WINDMILL_APP_ID");
        RecyclerView tasks = openWelfareTasks();
        TextView watch = tasks.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.btnGoToRead);
        assertEquals("去观看", watch.getText().toString());
        watch.performClick();
        // Waits on the path alone first, so that a wrong body fails the exact compare below with
        // the full request list shown.
        waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("POST /frontend/finish ")));
        assertTrue(requests.toString(), requests.contains("POST /frontend/finish {\"source\":\"AD\",\"sourceId\":\"105\"}"));
    }

    /**
     * The box tab shows the stand-in's boxes; opening them shows their rewards, then the dialog
     * closes; opening the next tier's box shows only its own rewards, none of the first dialog's.
     */
    @Test
    public void openTheBoxesOfATier() {
        centre.findViewById(R.id.flTab3).performClick();
        // "X3" is the box count of the first tier shown on opening the tab.
        waitFor(() -> "X3".equals(text(centre, R.id.tvBoxNumber)));
        assertEquals("普通宝箱", text(centre, R.id.tvBoxInfo));
        assertEquals("打开3个宝箱", text(centre, R.id.btnOpenTreasureBox));

        centre.findViewById(R.id.btnOpenTreasureBox).performClick();
        waitFor(() -> latestDialogShows("5元抵扣券"));
        assertTrue(latestDialogShows("+20"));
        assertTrue(latestDialogShows("互动币"));
        // Opening all three first-tier boxes is one request with level code 1 and amount 3.
        assertTrue(requests.toString(), requests.contains("POST /general-box/openAndTakeBox {\"boxLevelTypeCode\":\"1\",\"amount\":\"3\"}"));

        // it closes itself after its animation, and the centre asks for the new balance
        long userQueries = requests.stream().filter(r -> r.startsWith("GET /user ")).count();
        // The dialog closes itself, so the test waits rather than dismissing it.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Requires one more GET /user than the baseline counted above, that is, a balance refresh
        // after the dialog closes.
        waitFor(() -> requests.stream().filter(r -> r.startsWith("GET /user ")).count() > userQueries);

        // The right arrow moves to the next tier, which holds one box.
        centre.findViewById(R.id.ivBoxRightArrows).performClick();
        waitFor(() -> "X1".equals(text(centre, R.id.tvBoxNumber)));
        centre.findViewById(R.id.btnOpenTreasureBox).performClick();
        waitFor(() -> latestDialogShows("5元抵扣券"));
        // Pending work is run so the reward list has bound all its rows before they are counted.
        settle();
        RecyclerView rewards = ShadowDialog.getLatestDialog().findViewById(R.id.rvAwardList);
        // Four rows means only the second opening's rewards. Rows carried over from the first
        // dialog would raise the count.
        assertEquals(4, rewards.getAdapter().getItemCount());
    }

    /** W2 from the main screen's welfare page: its box tab shows the boxes, and an opened box's dialog closes. */
    @Test
    public void mainWelfarePageBoxTabShowsAndOpensTheBoxes() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The box-centre entry exists only after the main screen's welfare page is built.
        waitFor(() -> main.findViewById(R.id.tvBoxCenter) != null);
        main.findViewById(R.id.tvBoxCenter).performClick();
        waitFor(() -> "X3".equals(text(main, R.id.tvBoxNumber)));
        main.findViewById(R.id.btnOpenTreasureBox).performClick();
        waitFor(() -> latestDialogShows("5元抵扣券"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The main welfare page's task centre shows an unfinished task's go button, which opens its page. */
    @Test
    public void mainWelfarePageTaskGoButtonOpensItsPage() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.lvTaskList) != null);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        RecyclerView tasks = main.findViewById(R.id.lvTaskList);
        // The task list is laid out only once its three tasks are in, so position 1 has a view
        // holder.
        waitFor(() -> tasks.getAdapter().getItemCount() == 3);
        layOut(tasks);
        // Position 1 is the unfinished task, whose status view serves as its go button.
        View go = tasks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivTaskStatus);
        assertEquals(View.VISIBLE, go.getVisibility());
        // Starts are read from the application's shadow. The loop below drains intents queued
        // earlier, so the next one read is the one this click sends.
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        go.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        // The go button reopens the main screen on item 1. The default of 0 would fail this check
        // if the extra were missing.
        assertEquals(1, next.getIntExtra("currentItem", 0));
    }
}
