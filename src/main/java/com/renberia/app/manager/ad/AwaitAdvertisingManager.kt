/*
 * Shows a splash ad when the app returns from the background, provided init has run and the
 * configured standby switch is on. pauseApp stamps the time and resumeApp measures the gap.
 */
package com.renberia.app.manager.ad

import android.app.Activity
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.help.AdHelper
import com.renberia.app.manager.config.AppConfigManager

/**
 * 热启动开屏：应用在后台停留超过配置的时长后回到前台时，展示一次开屏广告。
 */
class AwaitAdvertisingManager private constructor() {
    val TAG = "AwaitAdvertisingManager"
    private var isInit = false
    private var pauseTime = 0L

    fun init() {
        isInit = true
    }

    fun pauseApp() {
        pauseTime = System.currentTimeMillis()
    }

    fun resumeApp(activity: Activity?) {
        if (!isInit || pauseTime == 0L || activity == null) return
        val away = System.currentTimeMillis() - pauseTime
        // Clearing the stamp means one pause leads to at most one splash, and a resume with no
        // earlier pause does nothing. For example, a pause at 1000 and a resume at 31000 give
        // 30000 ms, which is enough when showSplashBackgroundTime is 30000.
        pauseTime = 0L
        val config = AppConfigManager.getInstance()
        if (config.isOpenStandbyAD && away >= config.showSplashBackgroundTime) {
            LogUtils.i(TAG, "后台停留 $away ms，展示开屏广告")
            AdHelper.INSTANCE.splashAd(null)
        }
    }

    companion object {
        private val instance = AwaitAdvertisingManager()

        @JvmStatic
        fun getInstance(): AwaitAdvertisingManager = instance
    }
}
