/*
 * Counts viewing time for the short-drama page while its lifecycle owner is resumed, and reports
 * that time to the server. Each tick from OnlineTimeCount updates useTime and persists it under
 * the TAG key. Once maxTime is set, the listener is told the elapsed and remaining time, and
 * hitting the limit stops the count. A total left over from an earlier session is resent on a
 * background thread at construction. The isReportIng flag lets only one report be in flight, so
 * extra calls made during a pending request are dropped, not queued.
 */
package com.renberia.app.module.main.web

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.api.EngagementApi
import com.renberia.app.manager.EventManger
import com.renberia.app.manager.OnlineTimeManager
import com.renberia.app.module.story.chat.tool.BackgroundWorkThread

class ShortDramaReadTimer(lifecycleOwner: LifecycleOwner) : LifecycleEventObserver {

    val TAG = "ShortDramaReadTimer"
    /**
     * Ticks from this counter are the only source of useTime.
     */
    var onlineTimeCount: OnlineTimeManager.OnlineTimeCount = OnlineTimeManager.OnlineTimeCount()
    var useTime = 0
        private set
    private var onShortDramaReadTimeListener: OnShortDramaReadTimeListener? = null
    /**
     * 0 means no limit: no listener calls and no automatic stop.
     */
    private var maxTime = 0

    fun setOnShortDramaReadTimeListener(onShortDramaReadTimeListener: OnShortDramaReadTimeListener?) {
        this.onShortDramaReadTimeListener = onShortDramaReadTimeListener
    }


    fun setMaxTime(maxTime: Int) {
        // A limit at or below the time already used stops and reports at once. For example,
        // setMaxTime(0) stops immediately, because useTime 0 is at least 0.
        this.maxTime = maxTime
        if (this.useTime >= maxTime) {
            this.stop()
        }
    }

    init {
        // Registration makes ON_RESUME start counting and ON_PAUSE stop and report.
        lifecycleOwner.lifecycle.addObserver(this)
        onlineTimeCount.setOnlineTimeListener { hour, s ->
            useTime = hour * 60 + s
            LogUtils.i(TAG, "广播剧使用时长：$useTime")
            // Saved every tick, so a total that was never reported survives until the next
            // construction resends it.
            SPUtils.getInstance().put(TAG, useTime)
            if (maxTime > 0) {
                if (useTime >= maxTime) {
                    // This report is sent before stop(), so the report stop() makes is dropped
                    // while this one is still pending.
                    this.updateReadTime(useTime)
                    this.stop()
                }
                // Still called on the tick that reaches the limit, with a remaining time of 0 or
                // less.
                onShortDramaReadTimeListener?.onShortDramaRead(
                    useTime,
                    maxTime - useTime
                )
            }
        }

        // 上报上次未上传成功的时长
        BackgroundWorkThread.getInstance().post {
            val useTime = SPUtils.getInstance().getInt(TAG)
            if (useTime > 0) {
                // Sent with isResend so that success does not reset the live counter.
                this.updateReadTime(useTime, true)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event === Lifecycle.Event.ON_RESUME) {
            LogUtils.i(TAG, "onStateChanged")
            this.start()
        } else if (event === Lifecycle.Event.ON_PAUSE) {
            this.stop()
        }
    }

    fun start() {
        // Each resume begins counting from a reset counter, not from the last useTime.
        onlineTimeCount.resetTime()
        onlineTimeCount.setDelay(1)
        onlineTimeCount.startTime()
    }

    fun stop() {
        onlineTimeCount.stop()
        // Reports the counter's current seconds, not useTime.
        this.updateReadTime(onlineTimeCount.currentSecond.toInt())
    }

    private var isReportIng = false
    private fun updateReadTime(second: Int, isResend: Boolean = false) {
        LogUtils.i(TAG, "second:$second isReportIng:$isReportIng")
        // A call made while a request is pending is lost, not retried.
        if (isReportIng) return
        isReportIng = true
        QiWuService.getInstance()
            .getRequestAPI(EngagementApi::class.java)
            .reportWorkUseTime(1, second, object : APICallback<Void> {
                override fun onSuccess(result: Void?) {
                    isReportIng = false
                    LogUtils.i(TAG, "阅读时长上传成功 $second s")
                    // Clearing both the counter and the saved value keeps the same seconds from
                    // being sent twice. A resent total leaves the current session's count alone.
                    if (isResend) {
                        // Overwrites the resent total with this session's useTime, so the next
                        // construction resends that amount instead.
                        SPUtils.getInstance().put(TAG, useTime)
                    } else {
                        onlineTimeCount.resetTime()
                        SPUtils.getInstance().put(TAG, 0)
                    }
                    EventManger.getInstance().notifyEventChange(1)
                }

                override fun onError(error: ErrorInfo?) {
                    // On failure the stored value is left as is, so it is sent again the next time
                    // a timer is constructed.
                    isReportIng = false
                    LogUtils.i(TAG, "阅读时长上传失败 $second")
                }
            })
    }

    fun interface OnShortDramaReadTimeListener {
        fun onShortDramaRead(elapsedTime: Int, usableTime: Int)
    }
}
