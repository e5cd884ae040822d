// Stand-in for the WindMill ad SDK: a splash request.
package com.windmill.sdk.splash;

import com.windmill.sdk.WMAdRequest;

import java.util.Map;

public class WMSplashAdRequest extends WMAdRequest {
    boolean disableAutoHideAd;
    private String appTitle;

    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }

    public void setDisableAutoHideAd(boolean disable) {
        this.disableAutoHideAd = disable;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }
}
