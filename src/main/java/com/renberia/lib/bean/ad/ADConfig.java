package com.renberia.lib.bean.ad;

import java.io.Serializable;

/**
 * An ad slot: the ad network (platform) and the slot's id there.
 */
public class ADConfig implements Serializable {
    private String adPlatformId;
    private String adId;

    public String getAdPlatformId() {
        return adPlatformId;
    }

    public String getAdId() {
        return adId;
    }
}
