/*
 * Loads and shows a rewarded video on the rewarded placement through ADManager. Results go to the
 * caller's callback only while the owner's lifecycle is not destroyed.
 */
package com.renberia.app.manager.ad

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dravavio.adcontroller.ADManager
import com.dravavio.adcontroller.BaseADStrategy
import com.renberia.lib.bean.ADRequestBean
import com.renberia.lib.bean.ADResultBean
import com.renberia.lib.module.ad.ADConst
import com.renberia.lib.module.ad.IADManager

/**
 * 激励视频：经聚合平台的激励广告位加载并播放，页面已销毁时不再回调。
 */
class ADControl {
    private val adManager = ADManager()

    fun startAdReward(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        callback: BaseADStrategy.OnTotalADCallback,
        listener: IADManager.IRewardAdListener
    ) {
        // Checked inside each callback, since the ad may finish after the page is gone; a
        // DESTROYED state makes both success and error silent.
        fun alive() = lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED
        // If switching to the ad platform fails, the caller gets onTotalADError at once and no
        // request is made.
        if (!adManager.changeAD(ADConst.TT_CSJGM_ID)) {
            callback.onTotalADError()
            return
        }
        val request = ADRequestBean()
        request.adId = REWARD_ID
        request.appId = adManager.getLocalAppId(ADConst.TT_CSJGM_ID)
        adManager.loadRewardAD(activity, request, object : IADManager.OnADCallback {
            override fun onSuccess(result: ADResultBean?) {
                if (alive()) callback.onADSuccess(null, result)
            }

            override fun onError(info: String?, code: String?) {
                if (!alive()) return
                // An error is reported twice: first with its info and code, then as a total
                // failure.
                callback.onADError(null, info, code)
                callback.onTotalADError()
            }
        }, listener)
    }

    companion object {
        const val REWARD_ID = "YOUR_REWARD_PLACEMENT_ID"
    }
}
