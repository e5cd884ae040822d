/*
 * Plays a rewarded video ad and turns its outcome into one post on reportRewardData. Both entry
 * points hand a source type and id to playAd, whose ad callback and reward listener share a local
 * done flag. The first terminal event wins: no ad at all, show failure, close without reward, or
 * reward verified. Later events post nothing. A verified reward goes to report, which tells the
 * server the video finished and posts the server's reward or error.
 */
package com.renberia.app.manager.ad.viewmodel

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.dravavio.adcontroller.BaseADStrategy
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.api.AccountApi
import com.renberia.app.bean.account.DiamondSourceType
import com.renberia.app.bean.account.Reward
import com.renberia.app.bean.account.RewardResponse
import com.renberia.app.bean.account.Task
import com.renberia.app.manager.ad.ADControl
import com.renberia.lib.bean.ADResultBean
import com.renberia.lib.bean.ad.ADConfig
import com.renberia.lib.livedata.StateLiveData
import com.renberia.lib.module.ad.IADManager

/**
 * 看激励视频领奖：视频达成奖励后向服务端上报，奖励结果经 reportRewardData 发出。
 */
class AdRewardViewModel : ViewModel() {
    val TAG = "AdRewardViewModel"
    /**
     * Observers get either a RewardResponse or an error code with a message: 31 when no ad loads,
     * -1 for a show failure, an early close or an unusable server code, and -11 for an empty
     * server reply.
     */
    val reportRewardData = StateLiveData<RewardResponse>()

    /** 福利页任务：看完视频领取任务奖励 */
    fun playAdRewardWeal(task: Task, activity: Activity) {
        playAd(activity, DiamondSourceType.AD.value, task.taskId.toString())
    }

    /** 看视频兑换水晶 */
    fun buyCrystal(reward: Reward) {
        // With no top activity the call returns without playing, and reportRewardData gets no
        // update.
        val activity = com.dravavio.tool.utils.ActivityUtils.getTopActivity() ?: return
        playAd(activity, DiamondSourceType.CRYSTAL.value, reward.id)
    }

    private fun playAd(activity: Activity, source: String, sourceId: String?) {
        // Example: the reward is verified and then the ad is closed. Verify sets done and reports,
        // so the close posts no "not met" error over the earned reward.
        var done = false
        // The activity must implement LifecycleOwner, or this cast throws before any ad starts.
        ADControl().startAdReward(activity, activity as LifecycleOwner, object : BaseADStrategy.OnTotalADCallback {
            override fun onADSuccess(config: ADConfig?, result: ADResultBean?) {
            }

            override fun onADError(config: ADConfig?, errorInfo: String?, errorCode: String?) {
                // Only logs; done stays false, so onTotalADError or the reward listener still
                // decides the result.
                LogUtils.i(TAG, "onADError $errorInfo")
            }

            override fun onTotalADError() {
                if (!done) {
                    done = true
                    reportRewardData.postError(31, "无广告数据")
                }
            }
        }, object : IADManager.IRewardAdListener {
            override fun onRewardVerify(result: Any?) {
                if (done) return
                done = true
                report(source, sourceId)
            }

            override fun onVideoComplete() {
            }

            override fun onRewardedAdShow() {
            }

            override fun onRewardedAdClosed() {
                if (!done) {
                    done = true
                    reportRewardData.postError(-1, "未达到奖励条件")
                }
            }

            override fun onAdShowFail(errorInfo: String?, errorCode: String?) {
                if (!done) {
                    done = true
                    reportRewardData.postError(-1, "广告显示失败")
                }
            }

            override fun onSkippedVideo() {
            }

            override fun onRewardClick() {
            }
        })
    }

    private fun report(source: String, sourceId: String?) {
        QiWuService.getInstance().getRequestAPI(AccountApi::class.java)
            .reportVideoFinished(source, sourceId, object : APICallback<RewardResponse> {
                override fun onSuccess(result: RewardResponse?) {
                    if (result != null) reportRewardData.postSuccess(result)
                    else reportRewardData.postError(-11, "奖励为空")
                }

                override fun onError(error: ErrorInfo?) {
                    // A missing or non-numeric code becomes -1, and the info may be null.
                    reportRewardData.postError(error?.code?.toIntOrNull() ?: -1, error?.info)
                }
            })
    }
}
