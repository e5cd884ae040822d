// Stand-in for the WindMill ad SDK: an interstitial that loads once the SDK is started and, when
// shown, plays start, end and close.
package com.windmill.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WMInterstitialAdListener listener;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener == null) return;
            if (!WindMillAd.sharedAds().isStarted()) {
                listener.onInterstitialAdLoadError(new WindMillError(WindMillError.ERROR_NOT_INIT, "sdk not started"), request.getPlacementId());
                return;
            }
            ready = true;
            listener.onInterstitialAdLoadSuccess(request.getPlacementId());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        if (listener == null) return;
        if (!ready || activity == null) {
            listener.onInterstitialAdPlayError(new WindMillError(WindMillError.ERROR_AD_NO_FILL, "ad not ready"), request.getPlacementId());
            return;
        }
        ready = false;
        AdInfo info = new AdInfo(request.getPlacementId(), "0");
        listener.onInterstitialAdPlayStart(info);
        // Play end and close follow on the next main-loop turn with nothing shown on screen,
        // unlike the WindMill SDK, which first shows a full-screen ad.
        handler.post(() -> {
            listener.onInterstitialAdPlayEnd(info);
            listener.onInterstitialAdClosed(info);
        });
    }
}
