/*
 * Wraps the WindMill SDK's splash, interstitial and reward ads behind one enum instance. Each
 * method builds a request from a placement ID field and the current user ID from QiWuService, and
 * creates the ad on the top activity. Splash uses loadAdAndShow; the interstitial and reward
 * listeners call show as soon as loading succeeds. Results return through optional callbacks:
 * splashAd signals when the splash is over, and rewardAd passes on the reward info.
 * mInterstitialAd is the only state kept between calls.
 */
package com.renberia.app.help;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ActivityUtils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

/**
 * Enum singleton. Interstitial, splash and reward ads are all built anew each time, against
 * whatever activity is on top when called.
 */
public enum AdHelper {
    INSTANCE;

    /**
     * Refers to the most recently started interstitial. A listener clears it only while it still
     * refers to that listener's own ad.
     */
    private WMInterstitialAd mInterstitialAd;

    private String SPLASH_ID = "YOUR_SPLASH_PLACEMENT_ID";
    private String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    private String REWARD_ID = "YOUR_REWARD_PLACEMENT_ID";

    /**
     * completed runs with null once the splash either fails to load or is closed. A successful
     * load, show or click does not call it. completed may be null.
     */
    public void splashAd(Consumer<Void> completed) {
        WMSplashAdRequest request = new WMSplashAdRequest(SPLASH_ID, QiWuService.getInstance().getCurrentUserId(), null);
        request.setDisableAutoHideAd(false);
        request.setAppTitle("Example Reader");
        WMSplashAd windMillSplash = new WMSplashAd(ActivityUtils.getTopActivity(), request, new WMSplashAdListener() {
            @Override
            public void onSplashAdSuccessPresent(AdInfo adInfo) {
            }

            @Override
            public void onSplashAdSuccessLoad(String placementId) {

            }

            @Override
            public void onSplashAdFailToLoad(WindMillError windMillError, String placementId) {
                if (null != completed) completed.accept(null);
            }

            @Override
            public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
                if (null != completed) completed.accept(null);
            }

            @Override
            public void onSplashAdClicked(AdInfo adInfo) {

            }
        });
        // Loads and shows in one step, so the empty success callbacks above need not call show.
        windMillSplash.loadAdAndShow(null);
    }

    /**
     * A later call replaces mInterstitialAd before an earlier ad has finished. The identity checks
     * in the listener keep the earlier ad's callbacks from clearing the newer reference.
     */
    public void interstitialAd() {
        // Created on every call with the activity on top at that moment, and released once done.
        final WMInterstitialAd interstitialAd = new WMInterstitialAd(ActivityUtils.getTopActivity(), new WMInterstitialAdRequest(INTERSTITIAL_ID, QiWuService.getInstance().getCurrentUserId(), null));
        mInterstitialAd = interstitialAd;
        // Each ad has its own listener.
        interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                // The top activity is read again at show time, so it can differ from the one the
                // ad was created with.
                interstitialAd.show(ActivityUtils.getTopActivity(), null);
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, String placementId) {
                // Compares by reference. For example, if a second call has already stored a newer
                // ad, this callback from the first ad leaves the field alone.
                if (mInterstitialAd == interstitialAd) mInterstitialAd = null;

            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdPlayError(WindMillError windMillError, String placementId) {
                // Same reference check as on load failure; a play error also ends this ad's hold
                // on the field.
                if (mInterstitialAd == interstitialAd) mInterstitialAd = null;

            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
                // Closing ends the ad's lifetime, so the field is released here if it still refers
                // to this ad.
                if (mInterstitialAd == interstitialAd) mInterstitialAd = null;

            }
        });
        // mInterstitialAd was just set to interstitialAd, so this loads the ad built above, with
        // its listener already attached.
        mInterstitialAd.loadAd();
    }

    /**
     * The ad object lives only in this method and its listener. consumer receives reward info only
     * from onVideoRewarded; load or play errors and closing the ad never call it.
     */
    public void rewardAd(Consumer<WMRewardInfo> consumer) {
        WMRewardAdRequest request = new WMRewardAdRequest(REWARD_ID, QiWuService.getInstance().getCurrentUserId(), null);
        WMRewardAd rewardVideoAd = new WMRewardAd(ActivityUtils.getTopActivity(), request);
        rewardVideoAd.setRewardedAdListener(new WMRewardAdListener() {
            /**
             * 激励视频广告激励发放
             */
            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo info) {
                if (null != consumer) consumer.accept(info);
            }

            /**
             * 视频预加载成功
             */
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                // Shows straight from the load callback, on whichever activity is on top at that
                // moment.
                rewardVideoAd.show(ActivityUtils.getTopActivity(), null);
            }

            /**
             * 激励视频广告播放关闭
             */
            @Override
            public void onVideoAdClosed(AdInfo info) {

            }

            /**
             * 激励视频广告预加载失败
             */
            @Override
            public void onVideoAdLoadError(WindMillError error, String placementId) {
            }

            /**
             * 激励视频广告开始播放
             */
            @Override
            public void onVideoAdPlayStart(AdInfo info) {
            }

            /**
             * 激励视频广告播放结束
             */
            @Override
            public void onVideoAdPlayEnd(AdInfo info) {
            }

            /**
             * 激励视频广告播放失败
             */
            @Override
            public void onVideoAdPlayError(WindMillError error, String placementId) {
            }

            /**
             * 激励视频广告被点击
             */
            @Override
            public void onVideoAdClicked(AdInfo info) {
            }
        });
        // Loading starts only after the listener is set, so the success callback above can trigger
        // show.
        rewardVideoAd.loadAd();
    }
}
