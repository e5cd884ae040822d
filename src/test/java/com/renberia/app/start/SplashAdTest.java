package com.renberia.app.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.dravavio.adapi.ADAPI;
import com.dravavio.adcontroller.BaseADStrategy;
import com.dravavio.adcontroller.NormalADStrategy;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.google.gson.Gson;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * S4: the splash query and the ad strategy. Each configured source is tried in turn; a source
 * without fill reports its error and, when none is left, the whole load fails so the launch
 * screen moves on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdTest {

    @Test
    public void splashSourcesWithoutFillEndInTotalError() throws Exception {
        StartJobs.boot(null);
        WindMillAd.sharedAds().startWithAppId(null, "YOUR_WINDMILL_APP_ID");
        AtomicReference<SplashAD> splash = new AtomicReference<>();
        QiWuService.getInstance().getRequestAPI(ADAPI.class).querySplashAD(new APICallback<SplashAD>() {
            @Override
            public void onSuccess(SplashAD splashAD) {
                splash.set(splashAD);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
        List<ADConfig> configs = new ArrayList<>(StartJobs.await(splash).getConfigs());
        Gson gson = new Gson();
        configs.add(gson.fromJson("{\"adPlatformId\":\"unknownplatform\",\"adId\":\"a\"}", ADConfig.class));
        configs.add(gson.fromJson("{\"adPlatformId\":\"csjgromore\",\"adId\":\"b\"}", ADConfig.class));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NormalADStrategy strategy = new NormalADStrategy(activity, activity);
        strategy.putADConfig(configs);
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        AtomicReference<Boolean> total = new AtomicReference<>();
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
                total.set(true);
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

        StartJobs.await(total);
        assertEquals(List.of("error unknownplatform", "error csjgromore"), events);
    }
}
