/*
 * Holds four nullable AudioPageBean entries that start as null; only SignInEffects can be
 * reassigned.
 */
package com.renberia.app.manager.config.bean

class DataResourceConfigBean {
    val PassGame: AudioPageBean? = null

    val SessionPage: AudioPageBean? = null

    // 签到效果
    var SignInEffects: AudioPageBean? = null

    //首页
    val HomePage: AudioPageBean? = null

}
