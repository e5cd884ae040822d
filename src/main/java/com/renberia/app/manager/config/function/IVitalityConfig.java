/*
 * Declares two switches: whether the vitality value and the gift entry are shown.
 */
package com.renberia.app.manager.config.function;

public interface IVitalityConfig {

    //获取是否展示活力值
    boolean isOpenVitality();

    //是否展示送礼物入口
    boolean isOpenFlower();

}
