// Stand-in for the WindMill ad SDK: a rewarded video that loads once the SDK is started, then plays
// through (start, end, reward, close) when shown.
package com.windmill.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMRewardAd {
    private final WMRewardAdRequest request;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener == null) return;
            if (!WindMillAd.sharedAds().isStarted()) {
                listener.onVideoAdLoadError(new WindMillError(WindMillError.ERROR_NOT_INIT, "sdk not started"), request.getPlacementId());
                return;
            }
            ready = true;
            listener.onVideoAdLoadSuccess(request.getPlacementId());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        if (listener == null) return;
        if (!ready || activity == null) {
            listener.onVideoAdPlayError(new WindMillError(WindMillError.ERROR_AD_NO_FILL, "ad not ready"), request.getPlacementId());
            return;
        }
        ready = false;
        AdInfo info = new AdInfo(request.getPlacementId(), "0");
        listener.onVideoAdPlayStart(info);
        // End, reward and close follow on the next main-loop turn with no video played and the
        // reward always granted, unlike the WindMill SDK, which plays the video first.
        handler.post(() -> {
            listener.onVideoAdPlayEnd(info);
            listener.onVideoRewarded(info, new WMRewardInfo(true, request.getUserId()));
            listener.onVideoAdClosed(info);
        });
    }
}
