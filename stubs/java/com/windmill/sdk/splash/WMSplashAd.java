// Stand-in for the WindMill ad SDK: a splash ad that loads once the SDK is started and shows a plain
// placeholder (the word 广告 on a solid colour) in the given container, or over the activity's content
// when there is none; after its display time it hides (unless auto-hide is disabled) and reports closed.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMSplashAd {
    /** How long the splash stays before it closes, as a real splash counts down. */
    private static final long SHOW_MILLIS = 3000;
    private final Activity activity;
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdAndShow(ViewGroup container) {
        handler.post(() -> {
            if (listener == null) return;
            if (!WindMillAd.sharedAds().isStarted()) {
                listener.onSplashAdFailToLoad(new WindMillError(WindMillError.ERROR_NOT_INIT, "sdk not started"), request.getPlacementId());
                return;
            }
            ViewGroup parent = container != null ? container : activity == null ? null : activity.findViewById(android.R.id.content);
            if (parent == null) {
                listener.onSplashAdFailToLoad(new WindMillError(WindMillError.ERROR_AD_NO_FILL, "nowhere to show"), request.getPlacementId());
                return;
            }
            listener.onSplashAdSuccessLoad(request.getPlacementId());
            TextView ad = new TextView(parent.getContext());
            ad.setText("广告");
            ad.setTextSize(32);
            ad.setTextColor(Color.DKGRAY);
            ad.setBackgroundColor(Color.LTGRAY);
            ad.setGravity(Gravity.CENTER);
            parent.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AdInfo info = new AdInfo(request.getPlacementId(), "0");
            listener.onSplashAdSuccessPresent(info);
            handler.postDelayed(() -> {
                if (!request.disableAutoHideAd) parent.removeView(ad);
                listener.onSplashClosed(info, null);
            }, SHOW_MILLIS);
        });
    }
}
