/*
 * Plays one rewarded ad through ADControl on a resumed activity and records each load and reward
 * callback as a named event. The ad SDK is started first; the play helper then waits until the ad
 * closes or every source has failed. The test checks the whole ordered event list, so a missing,
 * extra or reordered callback fails it.
 */
package com.renberia.app.start;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.activity.ComponentActivity;

import com.dravavio.adcontroller.BaseADStrategy;
import com.renberia.app.manager.ad.ADControl;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.bean.ad.ADConfig;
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

/**
 * The rewarded ad that the chat, welfare and pay jobs play through ADControl: once the ad SDK is
 * started (after consent) it loads, shows and verifies the reward, in that order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardedAdTest {

    /**
     * Starts the rewarded ad and returns the events seen once it has closed or has failed on every
     * source.
     */
    private List<String> play(ComponentActivity activity) throws InterruptedException {
        // A synchronized list, because the SDK may call back from threads other than the test
        // thread.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        new ADControl().startAdReward(activity, activity, new BaseADStrategy.OnTotalADCallback() {
            @Override
            public void onADSuccess(ADConfig config, ADResultBean result) {
                events.add("loaded");
            }

            @Override
            public void onADError(ADConfig config, String errorInfo, String errorCode) {
                events.add("error");
            }

            @Override
            public void onTotalADError() {
                events.add("total error");
            }
        }, new IADManager.IRewardAdListener() {
            @Override
            public void onRewardVerify(Object result) {
                events.add("reward");
            }

            @Override
            public void onVideoComplete() {
                events.add("complete");
            }

            @Override
            public void onRewardedAdShow() {
                events.add("show");
            }

            @Override
            public void onRewardedAdClosed() {
                events.add("closed");
            }

            @Override
            public void onAdShowFail(String errorInfo, String errorCode) {
                events.add("show fail");
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onRewardClick() {
            }
        });
        // Either event ends the wait; on a total failure the returned list holds the errors, which
        // the caller's assert then shows.
        StartJobs.until(() -> events.contains("closed") || events.contains("total error"));
        return events;
    }

    @Test
    public void rewardedAdLoadsShowsAndVerifiesTheReward() throws Exception {
        StartJobs.boot(null);
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();

        // The SDK must be started before play, or loading has nothing to run on.
        WindMillAd.sharedAds().startWithAppId(activity, "YOUR_WINDMILL_APP_ID");
        // The expected order is load, show, video complete, reward verified, then closed; skip and
        // click are not recorded.
        assertEquals(List.of("loaded", "show", "complete", "reward", "closed"), play(activity));
    }
}
