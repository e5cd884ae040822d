package com.renberia.lib.bean;

/**
 * What to load: the slot id, the app id it belongs to and, for feeds, the height.
 */
public class ADRequestBean {
    private String adId;
    private String appId;
    private int height;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
