/*
 * Runs the main shell's view models and screens under Robolectric against a backend started by
 * BackendStandIn, and signs in a guest before every test. setUp starts a backend only when the
 * renberia.api.url system property is unset, then signIn initialises Global, sets the config URL
 * and waits for guestLogin to report success. The helpers for waiting are waitUntil, which drains
 * the main looper in rounds, and settled, which observes a LiveData until it reaches SUCCESS or
 * ERROR. HomeStoryJobsTest also uses signIn and waitUntil. Each test then checks what the served
 * data produces: the bottom-bar order, category labels, a task claim, the user's nickname, a
 * drama-time report and the About page.
 */
package com.renberia.app.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.SPUtils;
import com.renberia.app.R;
import com.renberia.app.bean.config.BottomNavigationBarConfig;
import com.renberia.app.bean.config.BottomNavigationMenuItem;
import com.renberia.app.module.engagement.CrystalViewModel;
import com.renberia.app.module.main.newhome.category.CategoryViewModel;
import com.renberia.app.module.main.web.ShortDramaReadTimer;
import com.renberia.app.module.other.appdetail.AppDetailActivity;
import com.renberia.app.module.other.webview.WebViewActivity;
import com.renberia.app.module.user.info.UserInfoDetailActivity;
import com.renberia.lib.AppConfig;
import com.renberia.lib.Global;
import com.renberia.lib.bean.engagement.RewardInfo;
import com.renberia.lib.bean.engagement.TaskInfo;
import com.renberia.lib.livedata.StateData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * The main shell's jobs against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainShellJobsTest {

    /**
     * When renberia.api.url is set, no backend is started here and the app keeps the server that
     * property gives.
     */
    @Before
    public void setUp() throws Exception {
        if (System.getProperty("renberia.api.url") == null) {
            BackendStandIn.pointAppAt(BackendStandIn.start());
        }
        signIn();
    }

    /** Signs a guest in at the stand-in that the app points at (its config too). */
    static void signIn() throws Exception {
        // Robolectric gives each test a new Application, so Global is initialised again with the
        // current one.
        Global.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), new Handler(Looper.getMainLooper()), 0);
        // The config address comes from the renberia.config.url system property.
        AppConfig.Companion.setConfigUrl(System.getProperty("renberia.config.url"));
        // Holds "ok" on success or the ErrorInfo on failure; null means neither callback has run
        // yet.
        AtomicReference<Object> login = new AtomicReference<>();
        QiWuService.getInstance().guestLogin(new APICallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                login.set("ok");
            }

            @Override
            public void onError(ErrorInfo error) {
                login.set(error);
            }
        });
        waitUntil(() -> login.get() != null);
        // On failure this assertion reports the ErrorInfo that the callback stored.
        assertEquals("ok", login.get());
    }

    /**
     * idle() runs only tasks already due and does not move the clock. There are up to 1000 rounds
     * with a 10 ms sleep each, roughly 10 s of real time, for network threads to post results.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final check, so a timeout fails the test.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits for the first SUCCESS or ERROR that the LiveData holds. */
    private static <T> StateData<T> settled(LiveData<StateData<T>> data) throws InterruptedException {
        AtomicReference<StateData<T>> last = new AtomicReference<>();
        // LOADING values are ignored; only a settled status is kept.
        Observer<StateData<T>> observer = value -> {
            if (value.getStatus() == StateData.DataStatus.SUCCESS || value.getStatus() == StateData.DataStatus.ERROR) {
                last.set(value);
            }
        };
        // observeForever delivers the current value at once, so a value that settled before this
        // call is returned right away.
        data.observeForever(observer);
        waitUntil(() -> last.get() != null);
        // The observer is removed so it does not stay attached past this call.
        data.removeObserver(observer);
        return last.get();
    }

    /**
     * Collects the text of every TextView depth-first, hidden ones included, into out and returns
     * it.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The bottom bar comes from the remote config, in the config's order. */
    @Test
    public void mainShellBuildsTheBottomBarFromRemoteConfig() throws Exception {
        NewMainViewModel viewModel = new NewMainViewModel();
        viewModel.loadMainConfig();
        StateData<BottomNavigationBarConfig> state = settled(viewModel.getBottomNavigationBarConfigLiveData());
        assertEquals(StateData.DataStatus.SUCCESS, state.getStatus());
        List<String> ids = new ArrayList<>();
        for (BottomNavigationMenuItem item : state.getData().getMenuItems()) ids.add(item.getId());
        // The order of the config's menu items is checked, not just which items are present.
        assertEquals(List.of("home", "media", "novel", "profile"), ids);
    }

    /** The category labels are the "类型" group, and a label's works come from the server. */
    @Test
    public void categoryShowsTypeLabelsAndTheirWorks() throws Exception {
        CategoryViewModel viewModel = new CategoryViewModel();
        viewModel.queryLabel();
        StateData<List<String>> labels = settled(viewModel.getLabelLiveData());
        assertTrue(labels.getData().contains("古风"));
        // Uses a label already confirmed in the list from the same backend.
        viewModel.fetchAndStoreStory("古风");
        assertTrue(settled(viewModel.getStoryListData()).getData().size() > 0);
    }

    /** The task centre lists the daily tasks and a finished one is claimed for its crystals. */
    @Test
    public void welfareTaskIsListedAndClaimed() throws Exception {
        CrystalViewModel viewModel = new CrystalViewModel();
        viewModel.getTaskList();
        List<TaskInfo> tasks = settled(viewModel.getTaskInfoLiveData()).getData();
        TaskInfo finished = null;
        // The last task with status 1 wins if there are several; assertNotNull fails when there
        // are none.
        for (TaskInfo task : tasks) if (task.getStatus() == 1) finished = task;
        assertNotNull(finished);
        viewModel.receiveTaskReward(String.valueOf(finished.getTaskId()));
        RewardInfo reward = settled(viewModel.getReceiveLiveData()).getData();
        // The reward for the claimed task has to be 10 crystals.
        assertEquals(10, reward.getCrystal());
    }

    /** The profile's user entry opens the user's details with the server's nickname. */
    @Test
    public void userInfoDetailShowsTheServersUser() throws Exception {
        UserInfoDetailActivity activity = Robolectric.buildActivity(UserInfoDetailActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.shellList);
        // The adapter has to hold all three rows first. The RecyclerView then gets a 1080x1920
        // measure and layout, because without layout it creates no item views for texts to read.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(texts(list, new ArrayList<>()).contains("晓悟读者"));
    }

    /** Seconds of short drama left unreported by the last run are reported, then cleared. */
    @Test
    public void shortDramaTimeLeftOverIsReported() throws Exception {
        // 42 seconds stored as left over from an earlier run.
        SPUtils.getInstance().put("ShortDramaReadTimer", 42);
        AtomicReference<Integer> event = new AtomicReference<>();
        // Listener 1 records the value posted with that event; the test expects 1.
        com.renberia.app.manager.EventManger.instance.registerEvent(1, event::set);
        // Only create() runs, enough to give ShortDramaReadTimer an activity to start with.
        UserInfoDetailActivity owner = Robolectric.buildActivity(UserInfoDetailActivity.class).create().get();
        new ShortDramaReadTimer(owner);
        // The stored value drops to 0 once the leftover time has been handled.
        waitUntil(() -> SPUtils.getInstance().getInt("ShortDramaReadTimer") == 0);
        assertEquals(Integer.valueOf(1), event.get());
    }

    /** About shows the version, and the ICP line opens its page. */
    @Test
    public void aboutShowsVersionAndOpensTheIcpPage() throws Exception {
        AppDetailActivity activity = Robolectric.buildActivity(AppDetailActivity.class).setup().get();
        // Runs the tasks posted during setup before the version text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView version = activity.findViewById(R.id.versionNameView);
        assertTrue(version.getText().toString().startsWith("V "));
        activity.findViewById(R.id.beian).performClick();
        // getNextStartedActivity takes the started intent off the queue, so later reads do not see
        // it again.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://beian.miit.gov.cn/", next.getStringExtra("Url"));
    }
}
