/*
 * Exercises the in-app test screens. Setup signs in, starts the ad SDK and registers intent
 * filters so that action-only intents resolve to activity classes; start then builds each started
 * intent into a live activity. The first test opens the menu by its action and follows each button
 * to the API, ad, loading and player screens. The other tests check that the loading view shows
 * one state at a time and that the union screen fills both of its ad containers.
 */
package com.renberia.moduletest;

import static com.renberia.app.module.pay.PayAreaSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renberia.app.databinding.BaseLoadingViewBinding;
import com.renberia.app.module.pay.PayAreaSupport;
import com.renberia.app.test.ApiTestActivity;
import com.renberia.app.test.LoadingTestActivity;
import com.renberia.app.widget.BaseLoadingView;
import com.renberia.moduletest.ad.ADTestActivity;
import com.renberia.moduletest.ad.UnionTestActivity;
import com.renberia.moduletest.voice.PlayerTestActivity;
import com.windmill.sdk.WindMillAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The in-app test menu, reached by its intent action, the screens it opens and the union ad screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TestScreensTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PayAreaSupport.signIn();
        // The ad SDK is started with the application before any ad screen is built.
        WindMillAd.sharedAds().startWithAppId(app, "YOUR_WINDMILL_APP_ID");
        // the manifest's intent filters for the two screens that are started by action
        declare(TestActivity.class, "com.renberia.modultest.TestActivity");
        declare(ApiTestActivity.class, "com.renberia.app.test.ApiTestActivity");
        declare(LoadingTestActivity.class, "com.renberia.app.test.LoadingTestActivity");
    }

    @Test
    public void theMenuOpensEachScreenAndItsButtonsWork() throws Exception {
        // as AppDetailFragment opens it
        Activity menu = start(new Intent("com.renberia.modultest.TestActivity").addCategory(Intent.CATEGORY_DEFAULT));

        menu.findViewById(R.id.btApi).performClick();
        // The click only records the started intent; start turns it into a real activity whose
        // views can be clicked.
        Activity api = start(shadowOf(app).getNextStartedActivity());
        api.findViewById(com.renberia.app.R.id.btLoadHomePageEntry).performClick();
        // The API screen reports its result only through the log, so the test waits for a log line
        // naming the expected work.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("workName = 月下长安")));

        menu.findViewById(R.id.btADTest).performClick();
        Activity ad = start(shadowOf(app).getNextStartedActivity());
        // Buttons are reached by position under the content view's first child; the third is the
        // reward ad.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(2).performClick(); // Reward AD
        waitFor(() -> "reward".equals(ShadowToast.getTextOfLatestToast()));

        menu.findViewById(R.id.btLoadTest).performClick();
        Activity loading = start(shadowOf(app).getNextStartedActivity());
        BaseLoadingView loadingView = loading.findViewById(com.renberia.app.R.id.baseLoadingView);
        assertTrue(loadingView.getLoadingViewBinding().flLoading.isShown());

        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        // Every MediaPlayer created from here on hands its shadow to this list;
        // CopyOnWriteArrayList lets the waitFor condition read it while entries are added.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Any source reports a 60-second duration and no preparation delay, so the shadow player
        // can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        menu.findViewById(R.id.btPlayer).performClick();
        PlayerTestActivity player = (PlayerTestActivity) start(shadowOf(app).getNextStartedActivity());
        player.getViewBinding().btStart.performClick();
        waitFor(() -> !players.isEmpty() && players.get(0).isReallyPlaying());
        assertEquals(DataSource.toDataSource(app, Uri.parse("http://media.example:9663/api/audio/cache/中控/?filename=/中控/Moyin259_offline/正常/c6cefd2782d1d62f3735b437fae97a3a.mp3&exist=1")),
                players.get(0).getDataSource());
        player.getViewBinding().btStop.performClick();
        waitFor(() -> !players.get(0).isReallyPlaying());
    }

    @Test
    public void theLoadingViewShowsOneStateAtATime() {
        Activity loading = Robolectric.buildActivity(LoadingTestActivity.class).setup().get();
        BaseLoadingView loadingView = loading.findViewById(com.renberia.app.R.id.baseLoadingView);
        BaseLoadingViewBinding states = loadingView.getLoadingViewBinding();
        // Each pair shows one state and then another; the first state must be hidden afterwards.
        loadingView.showEmpty();
        loadingView.showLoading();
        assertEquals(View.GONE, states.emptyView.getVisibility());
        loadingView.showEmpty();
        loadingView.showError();
        assertEquals(View.GONE, states.emptyView.getVisibility());
        loadingView.showEmpty();
        assertEquals(View.GONE, states.errorView.getVisibility());
    }

    @Test
    public void theUnionScreenShowsEachAdThroughTheAdManager() throws Exception {
        Activity union = Robolectric.buildActivity(UnionTestActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) union.findViewById(android.R.id.content)).getChildAt(0);
        // Root children 0 to 2 are the buttons, 3 holds the info ad and 4 the launch ad.
        ViewGroup info = (ViewGroup) root.getChildAt(3);
        ViewGroup launch = (ViewGroup) root.getChildAt(4);

        root.getChildAt(0).performClick(); // Launch AD
        waitFor(() -> launch.getChildCount() > 0);
        assertEquals("广告", ((TextView) launch.getChildAt(0)).getText().toString());
        root.getChildAt(1).performClick(); // Info AD
        waitFor(() -> info.getChildCount() > 0);
        // The info ad arrives wrapped in a ViewGroup whose first child is the label, while the
        // launch ad adds its TextView directly.
        assertEquals("广告", ((TextView) ((ViewGroup) info.getChildAt(0)).getChildAt(0)).getText().toString());
        root.getChildAt(2).performClick(); // Reward AD
        waitFor(() -> "reward".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void declare(Class<? extends Activity> activity, String action) throws Exception {
        ComponentName name = new ComponentName(app, activity);
        // The activity is registered first, because the intent filter is attached to a known
        // component.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(name);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(name, filter);
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws Exception {
        // An explicit intent names its class; an action-only intent is resolved through the
        // filters added in setUp.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // The intent is handed to the built activity, so its action and extras are visible there.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup().get();
    }
}
