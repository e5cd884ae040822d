package com.renberia.moduletest.ad;

import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.help.AdHelper;

/**
 * Ad test screen opened from TestActivity's btADTest: shows the app's splash, interstitial and
 * rewarded ads through AdHelper.
 */
public class ADTestActivity extends BaseAdTestActivity {

    @Override
    protected void startRewardAd() {
        AdHelper.INSTANCE.rewardAd(info -> ToastUtils.show("reward"));
    }

    @Override
    protected void startLaunchAd() {
        AdHelper.INSTANCE.splashAd(null);
    }

    @Override
    protected void startInfoAd() {
        AdHelper.INSTANCE.interstitialAd();
    }
}
