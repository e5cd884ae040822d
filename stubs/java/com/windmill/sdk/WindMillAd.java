// Stand-in for the WindMill ad SDK (com.windmill.sdk): keeps the settings and the app id it is started with.
package com.windmill.sdk;

import android.content.Context;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();
    private boolean adult;
    private boolean personalized;
    private boolean debug;
    private String appId;

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        this.personalized = on;
    }

    public void setDebugEnable(boolean debug) {
        this.debug = debug;
    }

    public boolean startWithAppId(Context context, String appId) {
        this.appId = appId;
        return true;
    }

    /** The app id given to startWithAppId, or null before the SDK was started. */
    public String getAppId() {
        return appId;
    }

    public boolean isStarted() {
        return appId != null;
    }
}
