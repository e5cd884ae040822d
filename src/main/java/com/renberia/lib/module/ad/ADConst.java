/*
 * String constants for ad platform ids and for the situation values of spoken ads. The platform
 * ids are passed to ad manager calls, as UnionTestActivity does with TT_CSJGM_ID for changeAD and
 * getLocalAppId.
 */
package com.renberia.lib.module.ad;

/**
 * 描    述：广告常量
 */
public class ADConst {

    public static final String KS_PLATFORM_ID = "ksplatform";
    public static final String TT_PLATFORM_ID = "csjplatform";
    /**
     * 聚动广告平台
     */
    public static final String QW_PLATFORM_ID = "qiwuadplatform";
    public static final String QQ_PLATFORM_ID = "qqadnet";
    public static final String SMAATO_PLATFORM_ID = "smaatoAdnet";

    public static final String TT_CSJGM_ID = "csjgromore";

    public static final String SPLSHADINFOVALUE="";
    /**
     * 获取口播广告的情景值
     */
    public static final String PLAY_SUITATION = "open-work-play";
    /**
     * BEFORE_SUITATION and AFTER_SUITATION pair with PLAY_SUITATION and differ from it only in
     * their last word.
     */
    public static final String BEFORE_SUITATION = "open-work-before";
    public static final String AFTER_SUITATION = "open-work-after";

}
