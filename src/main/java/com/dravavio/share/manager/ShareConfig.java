package com.dravavio.share.manager;

import android.app.Application;

import com.umeng.socialize.PlatformConfig;

/**
 * Registers the share platforms (WeChat and Moments) with their app keys.
 */
public class ShareConfig {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    public static void init(Application application) {
        PlatformConfig.setWeixin(WX_APP_ID, WX_APP_SECRET);
    }
}
