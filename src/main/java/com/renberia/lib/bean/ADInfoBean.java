/*
 * Holds one ad's progress as public 0/1 int fields set directly. Its identity, platform, price and
 * error details sit in private fields that have only setters in this class.
 */
package com.renberia.lib.bean;

/**
 * Bookkeeping record of one ad: where it came from and how far it got (0/1 flags).
 */
public class ADInfoBean {
    public int isContains;
    public int isLoad;
    public int isRender;
    public int isExposure;
    public int isClick;

    private String uuid;
    private String adType;
    private long createTime;
    private String adPlatform;
    private String adAPPId;
    private String localAdAppId;
    private String thirdAdID;
    /**
     * eCPM is held as text here, while ADResultBean keeps it as a double.
     */
    private String ecpm;
    private String ad_desc;
    private String code;
    private String error;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setAdAPPId(String adAPPId) {
        this.adAPPId = adAPPId;
    }

    public void setLocalAdAppId(String localAdAppId) {
        this.localAdAppId = localAdAppId;
    }

    public void setThirdAdID(String thirdAdID) {
        this.thirdAdID = thirdAdID;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setAd_desc(String ad_desc) {
        this.ad_desc = ad_desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setError(String error) {
        this.error = error;
    }
}
