/*
 * Declares two splash-ad settings: whether it opens, and its background display time.
 */
package com.renberia.app.manager.config.function;

public interface IADConfig {

    //是否开启开屏广告
    boolean isOpenStandbyAD();

    //展示开屏广告的背景时间
    long getShowSplashBackgroundTime();
}
