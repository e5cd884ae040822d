/*
 * Runs a waterfall over a list of ad configs. Each load method starts at index 0, and next tries
 * the configs in order through one lazily made ADManager. An unsupported platform or a load error
 * reports onADError for that config and moves on. The first success stops the chain, and running
 * past the end reports onTotalADError. For configs [A unsupported, B failing, C working], the
 * callback gets onADError(A), onADError(B), then onADSuccess(C).
 */
package com.dravavio.adcontroller

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.dravavio.tool.utils.LogUtils
import com.renberia.lib.bean.ADRequestBean
import com.renberia.lib.bean.ADResultBean
import com.renberia.lib.bean.ad.ADConfig
import com.renberia.lib.module.ad.IADManager

/**
 * 广告加载策略：按下发的广告配置依次请求，前一个失败再试下一个，全部失败时回调 onTotalADError。
 */
abstract class BaseADStrategy(val context: Context, val activity: Activity?) {
    val TAG = "BaseADStrategy"
    protected val adConfigs = ArrayList<ADConfig>()
    protected val adManager by lazy { ADManager() }

    interface OnTotalADCallback {
        fun onADSuccess(config: ADConfig?, result: ADResultBean?)
        fun onADError(config: ADConfig?, errorInfo: String?, errorCode: String?)
        fun onTotalADError()
    }

    fun putADConfig(configs: List<ADConfig>?) {
        // Replaces the list rather than appending to it; null leaves the list empty, so a later
        // load goes straight to onTotalADError.
        adConfigs.clear()
        configs?.let { adConfigs.addAll(it) }
    }

    fun loadLaunchAD(container: ViewGroup, callback: OnTotalADCallback, listener: IADManager.OnLaunchADEventListener) {
        next(0, callback) { config, request, adCallback ->
            adManager.loadLaunchAD(container, request, adCallback, listener)
        }
    }

    fun loadRewardAD(activity: Activity, callback: OnTotalADCallback, listener: IADManager.IRewardAdListener) {
        next(0, callback) { config, request, adCallback ->
            adManager.loadRewardAD(activity, request, adCallback, listener)
        }
    }

    fun loadInsertAD(container: ViewGroup, callback: OnTotalADCallback, listener: IADManager.OnInsertADEventListener?) {
        next(0, callback) { config, request, adCallback ->
            adManager.loadInsertAD(container, request, adCallback, listener)
        }
    }

    private fun next(
        index: Int,
        callback: OnTotalADCallback,
        load: (ADConfig, ADRequestBean, IADManager.OnADCallback) -> Unit
    ) {
        if (index >= adConfigs.size) {
            LogUtils.i(TAG, "所有广告源都失败")
            callback.onTotalADError()
            return
        }
        // Read at each step, so a putADConfig during a running chain changes which configs the
        // later steps see.
        val config = adConfigs[index]
        // A null platform id is passed as an empty string to both changeAD and getLocalAppId.
        if (!adManager.changeAD(config.adPlatformId ?: "")) {
            callback.onADError(config, "不支持的广告平台:" + config.adPlatformId, "-1")
            next(index + 1, callback, load)
            return
        }
        val request = ADRequestBean()
        request.adId = config.adId
        request.appId = adManager.getLocalAppId(config.adPlatformId ?: "")
        load(config, request, object : IADManager.OnADCallback {
            override fun onSuccess(result: ADResultBean?) {
                callback.onADSuccess(config, result)
            }

            override fun onError(info: String?, code: String?) {
                callback.onADError(config, info, code)
                next(index + 1, callback, load)
            }
        })
    }
}
