// Stand-in for the WindMill ad SDK: native (info-stream) ads that load once the SDK is started; each
// loaded ad is a WMNativeAdData to render.
package com.windmill.sdk.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {
    private final Context context;
    private final WMNativeAdRequest request;
    private final List<WMNativeAdData> ads = new ArrayList<>();

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!WindMillAd.sharedAds().isStarted()) {
                listener.onError(new WindMillError(WindMillError.ERROR_NOT_INIT, "sdk not started"), request.getPlacementId());
                return;
            }
            // Once the SDK is started, every load succeeds here with exactly adCount placeholder
            // ads and no request, unlike the WindMill SDK, which fetches ads from its servers.
            ads.clear();
            for (int i = 0; i < request.adCount; i++) {
                ads.add(new WMNativeAdData(context, request.getPlacementId()));
            }
            listener.onFeedAdLoad(request.getPlacementId());
        });
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return ads;
    }
}
