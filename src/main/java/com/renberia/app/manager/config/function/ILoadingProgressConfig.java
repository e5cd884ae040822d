/*
 * Declares the loading progress bar's position ratio and its background string.
 */
package com.renberia.app.manager.config.function;

public interface ILoadingProgressConfig {

    //设置进度比例
    float getProgressLocation();

    //设置进度背景
    String getProgressBackground();
}
