/*
 * Requests an information-stream ad into a given container and forwards pause, resume and close to
 * an AdStateListener only while a request has been started. isStart is set when startAdInfo begins
 * and cleared on a load error or on destroy. adResult holds the loaded ad so destroy can release
 * it, and onCleared runs the same release.
 */
package com.renberia.app.manager.ad.viewmodel

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.dravavio.adcontroller.ADManager
import com.dravavio.tool.utils.LogUtils
import com.renberia.lib.bean.ADRequestBean
import com.renberia.lib.bean.ADResultBean
import com.renberia.lib.module.ad.ADConst
import com.renberia.lib.module.ad.IADInfoViewModel
import com.renberia.lib.module.ad.IADManager

/**
 * 对话页的信息流广告：启动后请求广告，按页面状态暂停、恢复与销毁。
 */
class ADInfoStreamViewModel : ViewModel() {
    val TAG = "ADInfoStreamViewModel"
    private val adManager by lazy { ADManager() }
    private var adStateListener: AdStateListener? = null
    private var isStart = false
    private var adResult: ADResultBean? = null

    interface AdStateListener {
        fun onAdClose()
        fun reStartAd()
        fun onAdResume()
        fun onAdPause()
    }

    fun setAdStateListener(listener: AdStateListener?) {
        adStateListener = listener
    }

    fun isStartADInfo(): Boolean = isStart

    fun startAdInfo(
        storyName: String?,
        container: ViewGroup,
        onADLoadListener: IADInfoViewModel.OnADLoadListener,
        onAdInfoStateListener: IADInfoViewModel.OnAdInfoStateListener
    ) {
        LogUtils.i(TAG, "startAdInfo story:$storyName")
        isStart = true
        adManager.changeAD(ADConst.TT_CSJGM_ID)
        val request = ADRequestBean()
        request.adId = INFO_ID
        request.appId = adManager.getLocalAppId(ADConst.TT_CSJGM_ID)
        // The container's current height is sent, which is 0 if the container has not been laid
        // out yet.
        request.height = container.height
        adManager.requestInfoAD(container, request, object : IADManager.OnADCallback {
            override fun onSuccess(result: ADResultBean?) {
                adResult = result
                adManager.bindADObjToView(result, container)
                onADLoadListener.onLoadSucceed()
                onAdInfoStateListener.onAdShow()
            }

            override fun onError(info: String?, code: String?) {
                isStart = false
                // A null or non-numeric code becomes -1; for example, "40001" passes through as
                // 40001.
                onADLoadListener.onLoadFail(code?.toIntOrNull() ?: -1, info)
            }
        }, null)
    }

    fun pauseAdInfo() {
        if (isStart) adStateListener?.onAdPause()
    }

    fun resumeAdInfo() {
        if (isStart) adStateListener?.onAdResume()
    }

    fun destroyAdInf() {
        // onDestroy is called even when nothing loaded, with a null adResult. onAdClose fires only
        // if a request was started, and isStart is cleared last, so later pause and resume calls
        // forward nothing.
        adManager.onDestroy(adResult)
        adResult = null
        if (isStart) adStateListener?.onAdClose()
        isStart = false
    }

    override fun onCleared() {
        destroyAdInf()
    }

    companion object {
        const val INFO_ID = "YOUR_INFO_PLACEMENT_ID"
    }
}
