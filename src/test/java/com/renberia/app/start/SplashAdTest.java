/*
 * Checks the splash path twice: once through the launch screen for a returning user, and once
 * through NormalADStrategy directly with the splash configs from the backend. The second test puts
 * a config with an unknown platform first, so the strategy must report that source's error and go
 * on to the next source. Both tests start the ad SDK right after boot, and each waits for the
 * screen or events it needs before it asserts.
 */
package com.renberia.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravavio.adapi.ADAPI;
import com.dravavio.adcontroller.BaseADStrategy;
import com.dravavio.adcontroller.NormalADStrategy;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.google.gson.Gson;
import com.renberia.app.R;
import com.renberia.app.module.LaunchActivity;
import com.renberia.app.module.main.NewMainActivity;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.bean.ad.ADConfig;
import com.renberia.lib.bean.ad.SplashAD;
import com.renberia.lib.module.ad.IADManager;
import com.windmill.sdk.WindMillAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The splash query and the ad strategy. Each configured source is tried in turn; a source
 * that can't load reports its error and the next one is tried. A returning user sees the splash
 * ad on the launch screen and, when it ends, the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdTest {

    @Test
    public void aReturningUserSeesTheSplashAdThenTheMainScreen() throws Exception {
        // boot leaves a signed-in session, which makes the launch screen take the returning-user
        // path to the splash ad.
        Application app = StartJobs.boot(null);
        WindMillAd.sharedAds().startWithAppId(app, "YOUR_WINDMILL_APP_ID");

        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ViewGroup container = launch.findViewById(R.id.adContainerView);
        // The ad's view is added to the container after the ad loads, so the test waits for a
        // first child.
        StartJobs.until(() -> container.getChildCount() > 0);
        assertEquals("广告", ((TextView) container.getChildAt(0)).getText().toString());
        // peek leaves the queue as it is; nothing may start while the ad is on screen.
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Moves the main looper's clock on by three seconds so the ad can end and the launch
        // screen can move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        OnboardingTest.nextStarted(NewMainActivity.class);
    }

    @Test
    public void splashSourcesThatCantLoadFallToTheNext() throws Exception {
        StartJobs.boot(null);
        // The SDK is started with a null context here, unlike the first test.
        WindMillAd.sharedAds().startWithAppId(null, "YOUR_WINDMILL_APP_ID");
        AtomicReference<SplashAD> splash = new AtomicReference<>();
        // The splash query runs through the app's request API, and its result is held for the
        // await below.
        QiWuService.getInstance().getRequestAPI(ADAPI.class).querySplashAD(new APICallback<SplashAD>() {
            @Override
            public void onSuccess(SplashAD splashAD) {
                splash.set(splashAD);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
        // await fails after about ten seconds without a result; the configs are copied into a list
        // that can be changed.
        List<ADConfig> configs = new ArrayList<>(StartJobs.await(splash).getConfigs());
        // Putting the unknown platform at index 0 makes it the first source tried, so its error
        // must come before any success.
        configs.add(0, new Gson().fromJson("{\"adPlatformId\":\"unknownplatform\",\"adId\":\"a\"}", ADConfig.class));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NormalADStrategy strategy = new NormalADStrategy(activity, activity);
        // The strategy tries the configs in list order.
        strategy.putADConfig(configs);
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        // A bare FrameLayout is enough as the ad's container here.
        strategy.loadLaunchAD(new FrameLayout(activity), new BaseADStrategy.OnTotalADCallback() {
            @Override
            public void onADSuccess(ADConfig config, ADResultBean result) {
                events.add("success " + config.getAdPlatformId());
            }

            @Override
            public void onADError(ADConfig config, String errorInfo, String errorCode) {
                events.add("error " + config.getAdPlatformId());
            }

            @Override
            public void onTotalADError() {
                events.add("total error");
            }
        }, new IADManager.OnLaunchADEventListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onAdShowFail(String code, String error) {
            }

            @Override
            public void onAdSkip() {
            }
        });

        StartJobs.until(() -> events.contains("show"));
        // The expected events are the unknown platform's error, then the next source's success,
        // then the show; a total error in the list would mean every source failed.
        assertEquals(List.of("error unknownplatform", "success csjgromore", "show"), events);
    }
}
