/*
 * Declares home-screen switches: recent-visit history, the splash ad load timeout, and the click
 * effect.
 */
package com.renberia.app.manager.config.function;

public interface IMainConfig {

    /**
     * 展示最近访问
     */
    boolean isShowMainHistory();

    long getLoadSplashAdTimeout();

    /**
     * 展示点击背景特效
     */
    boolean isShowClickEffect();

}
