package com.renberia.app.manager.config.function

/**
 * 运营配置
 */
interface IEngagementConfig {

    /**
     * 首页使用语音
     */
    suspend fun getHomeAudioUrl(): String?

    /**
     * 跟她聊语音
     */
    suspend fun getChatAudioUrl(): String?

    /**
     *  登录之后签到特效音
     */

    suspend fun getSignInEffectsAudioUrl(): String?

    /**
     * Audio URL used on passing a game; suspends like the other audio getters.
     */
    suspend fun getPassGameAudioUrl(): String?

    //是否打开游客支付权限 true 打开 false 关闭
    fun isVisitorPay(): Boolean

}
