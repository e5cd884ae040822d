/*
 * Runs the rewarded-ad flow after signing in and starting the ad SDK. The reward helper loads its
 * data, and an activity is set up before the ad is requested. The ad callback keeps the ad info
 * and asks for the diamond reward. The test waits until that reward call answers true.
 */
package com.renberia.app.help;

import static com.renberia.app.module.pay.PayAreaSupport.waitFor;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.renberia.app.module.account.AccountDescriptionActivity;
import com.renberia.app.module.pay.PayAreaSupport;
import com.windmill.sdk.WindMillAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdHelperTest {

    @Before
    public void setUp() throws Exception {
        PayAreaSupport.signIn();
        // The ad SDK is started in setUp, before each test.
        WindMillAd.sharedAds().startWithAppId(RuntimeEnvironment.getApplication(), "YOUR_WINDMILL_APP_ID");
    }

    /** A rewarded ad (activity centre) ends in the diamond reward of the app's reward calls. */
    @Test
    public void aRewardedAdGrantsItsReward() {
        RewardHelper.INSTANCE.initData();
        // A resumed activity exists before the ad is requested.
        Robolectric.buildActivity(AccountDescriptionActivity.class).setup();
        AtomicReference<Object> rewarded = new AtomicReference<>();
        AtomicReference<Boolean> granted = new AtomicReference<>();
        PayAreaSupport.settle();
        // The reward is asked for inside the ad callback, so it is requested only after the ad
        // reports its info.
        AdHelper.INSTANCE.rewardAd(info -> {
            rewarded.set(info);
            RewardHelper.INSTANCE.getDiamond(granted::set);
        });
        // Only a true answer from getDiamond ends the wait; null, meaning no answer yet, and false
        // do not.
        waitFor(() -> Boolean.TRUE.equals(granted.get()));
        assertNotNull(rewarded.get());
    }
}
