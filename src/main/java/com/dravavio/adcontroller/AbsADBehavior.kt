/*
 * Wraps the WindMill aggregation SDK's splash, interstitial, rewarded and native ads behind one
 * callback style, so a subclass only supplies an app id. Each load method checks its host and
 * request, then builds the SDK request from the request's adId and the current user id. It turns
 * SDK events into IADManager callbacks: success carries an ADResultBean from result, and failure
 * carries a message and a code string from code. Missing input fails at once with code "-1". The
 * native path hands its ad data back inside the result, so bindADObjToView can later put the
 * rendered view into a container.
 */
package com.dravavio.adcontroller

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.renberia.lib.bean.ADRequestBean
import com.renberia.lib.bean.ADResultBean
import com.renberia.lib.module.ad.IADManager
import com.windmill.sdk.WindMillAd
import com.windmill.sdk.WindMillError
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.interstitial.WMInterstitialAdListener
import com.windmill.sdk.interstitial.WMInterstitialAdRequest
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.natives.WMNativeAd
import com.windmill.sdk.natives.WMNativeAdData
import com.windmill.sdk.natives.WMNativeAdRequest
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.reward.WMRewardAdListener
import com.windmill.sdk.reward.WMRewardAdRequest
import com.windmill.sdk.reward.WMRewardInfo
import com.windmill.sdk.splash.IWMSplashEyeAd
import com.windmill.sdk.splash.WMSplashAd
import com.windmill.sdk.splash.WMSplashAdListener
import com.windmill.sdk.splash.WMSplashAdRequest

/**
 * 一个广告平台的接入。各平台的广告都经聚合 SDK（WindMill）按广告位请求，子类给出平台的 AppId。
 */
abstract class AbsADBehavior(val context: Context) {
    /**
     * Takes the runtime class's simple name, so logs carry the subclass's name, such as
     * KSADBehavior, rather than AbsADBehavior.
     */
    val TAG = javaClass.simpleName
    var isInit = false

    abstract fun getAppId(): String?

    open fun init(context: Context) {
        isInit = true
        LogUtils.i(TAG, "init appId:" + getAppId())
    }

    private fun result(adInfo: AdInfo?, desc: String): ADResultBean {
        val bean = ADResultBean()
        // eCPM arrives as a string; a missing AdInfo or a non-numeric value gives 0.0, so "12.5"
        // becomes 12.5 and "abc" becomes 0.0.
        bean.ecpm = adInfo?.geteCPM()?.toDoubleOrNull() ?: 0.0
        bean.desc = desc
        bean.adObject = adInfo
        return bean
    }

    /**
     * Turns the SDK error code into the string form the callbacks use, with -1 when no error
     * object is given.
     */
    private fun code(error: WindMillError?) = (error?.errorCode ?: -1).toString()

    open fun loadLaunchAD(
        container: ViewGroup?,
        adRequest: ADRequestBean?,
        onADCallback: IADManager.OnADCallback?,
        onEventListener: IADManager.OnLaunchADEventListener?
    ) {
        // The splash needs an Activity, taken from the container's context; a container in a
        // non-Activity context fails the same way as a missing one.
        val activity = container?.context as? Activity
        if (activity == null || adRequest == null) {
            onADCallback?.onError("Splash 缺少容器或请求", "-1")
            return
        }
        val request = WMSplashAdRequest(adRequest.adId, QiWuService.getInstance().currentUserId, null)
        WMSplashAd(activity, request, object : WMSplashAdListener {
            // Success is reported only once the splash is on screen, not when it loads, and the
            // show event follows right after it.
            override fun onSplashAdSuccessPresent(adInfo: AdInfo?) {
                onADCallback?.onSuccess(result(adInfo, "Splash"))
                onEventListener?.onAdShow()
            }

            override fun onSplashAdSuccessLoad(placementId: String?) {
            }

            override fun onSplashAdFailToLoad(error: WindMillError?, placementId: String?) {
                onADCallback?.onError("Splash " + error?.message, code(error))
            }

            override fun onSplashAdClicked(adInfo: AdInfo?) {
                onEventListener?.onAdClicked()
            }

            override fun onSplashClosed(adInfo: AdInfo?, splashEyeAd: IWMSplashEyeAd?) {
                onEventListener?.onAdDismiss()
            }
        }).loadAdAndShow(container)
    }

    open fun loadInsertAD(
        container: ViewGroup?,
        adRequest: ADRequestBean?,
        onADCallback: IADManager.OnADCallback?,
        onEventListener: IADManager.OnInsertADEventListener?
    ) {
        val activity = container?.context as? Activity
        if (activity == null || adRequest == null) {
            onADCallback?.onError("Insert 缺少容器或请求", "-1")
            return
        }
        val ad = WMInterstitialAd(activity, WMInterstitialAdRequest(adRequest.adId, QiWuService.getInstance().currentUserId, null))
        ad.setInterstitialAdListener(object : WMInterstitialAdListener {
            override fun onInterstitialAdLoadSuccess(placementId: String?) {
                // The interstitial shows itself as soon as it loads, using the activity checked
                // above.
                ad.show(activity, null)
            }

            override fun onInterstitialAdLoadError(error: WindMillError?, placementId: String?) {
                onADCallback?.onError("Insert " + error?.message, code(error))
            }

            // Success waits for playback to start; load errors and play errors both go to onError.
            override fun onInterstitialAdPlayStart(adInfo: AdInfo?) {
                onADCallback?.onSuccess(result(adInfo, "Insert"))
            }

            override fun onInterstitialAdPlayEnd(adInfo: AdInfo?) {
            }

            override fun onInterstitialAdClicked(adInfo: AdInfo?) {
            }

            override fun onInterstitialAdPlayError(error: WindMillError?, placementId: String?) {
                onADCallback?.onError("Insert " + error?.message, code(error))
            }

            override fun onInterstitialAdClosed(adInfo: AdInfo?) {
            }
        })
        ad.loadAd()
    }

    open fun loadRewardAD(
        activity: Activity?,
        adRequest: ADRequestBean?,
        onADCallback: IADManager.OnADCallback?,
        listener: IADManager.IRewardAdListener?
    ) {
        if (activity == null || adRequest == null) {
            onADCallback?.onError("Reward 缺少页面或请求", "-1")
            return
        }
        val ad = WMRewardAd(activity, WMRewardAdRequest(adRequest.adId, QiWuService.getInstance().currentUserId, null))
        ad.setRewardedAdListener(object : WMRewardAdListener {
            override fun onVideoAdLoadSuccess(placementId: String?) {
                // Rewarded success is reported on load, before showing and without AdInfo, so its
                // eCPM is 0.0; later play errors go to the reward listener, not to onADCallback.
                onADCallback?.onSuccess(result(null, "Reward"))
                ad.show(activity, null)
            }

            override fun onVideoAdLoadError(error: WindMillError?, placementId: String?) {
                onADCallback?.onError("Reward " + error?.message, code(error))
            }

            override fun onVideoAdPlayStart(adInfo: AdInfo?) {
                listener?.onRewardedAdShow()
            }

            override fun onVideoAdPlayEnd(adInfo: AdInfo?) {
                listener?.onVideoComplete()
            }

            override fun onVideoAdPlayError(error: WindMillError?, placementId: String?) {
                listener?.onAdShowFail(error?.message, code(error))
            }

            override fun onVideoAdClicked(adInfo: AdInfo?) {
                listener?.onRewardClick()
            }

            override fun onVideoRewarded(adInfo: AdInfo?, rewardInfo: WMRewardInfo?) {
                // Only a reward the SDK marks as granted reaches onRewardVerify; null or false
                // reward info is dropped.
                if (rewardInfo?.isReward == true) listener?.onRewardVerify(rewardInfo)
            }

            override fun onVideoAdClosed(adInfo: AdInfo?) {
                listener?.onRewardedAdClosed()
            }
        })
        ad.loadAd()
    }

    /** 信息流：经聚合 SDK 加载一条模板信息流广告，渲染成功后回调结果，由 bindADObjToView 放进容器。 */
    open fun requestInfoAD(
        container: ViewGroup?,
        adRequest: ADRequestBean?,
        onADCallback: IADManager.OnADCallback?,
        onEventListener: IADManager.OnInfoADEventListener?
    ) {
        if (container == null || adRequest == null) {
            onADCallback?.onError("InfoStream 缺少容器或请求", "-1")
            return
        }
        val ad = WMNativeAd(container.context, WMNativeAdRequest(adRequest.adId, QiWuService.getInstance().currentUserId, 1, null))
        ad.loadAd(object : WMNativeAd.NativeAdLoadListener {
            override fun onError(error: WindMillError?, placementId: String?) {
                onADCallback?.onError("InfoStream " + error?.message, code(error))
            }

            override fun onFeedAdLoad(placementId: String?) {
                // Only the first ad of the loaded list is used; an empty list is reported as no
                // fill, with the SDK's no-fill code.
                val data = ad.nativeADDataList.firstOrNull()
                if (data == null) {
                    onADCallback?.onError("InfoStream 无广告填充", WindMillError.ERROR_AD_NO_FILL.toString())
                    return
                }
                data.setInteractionListener(object : WMNativeAdData.NativeADEventListener {
                    override fun onADExposed(adInfo: AdInfo?) {
                        LogUtils.i(TAG, "InfoStream 曝光")
                    }

                    override fun onADRenderSuccess(adInfo: AdInfo?, view: View?, width: Float, height: Float) {
                        val bean = result(adInfo, "InfoStream")
                        // Replaces the AdInfo set by result with the native ad data, because
                        // bindADObjToView casts adObject to WMNativeAdData to reach its view; eCPM
                        // still comes from the AdInfo.
                        bean.adObject = data
                        onADCallback?.onSuccess(bean)
                    }
                })
                // Success comes from onADRenderSuccess after this render call, not from the load
                // itself.
                data.render()
            }
        })
    }

    open fun bindADObjToView(adResult: ADResultBean?, adContainer: ViewGroup?) {
        // Returns without touching the container when the result holds no native ad data or the
        // data has no express view; otherwise the container's old views are replaced.
        val view = (adResult?.adObject as? WMNativeAdData)?.expressAdView ?: return
        adContainer?.removeAllViews()
        adContainer?.addView(view)
    }

    open fun onDestroy(adBean: ADResultBean?) {
    }

    companion object {
        /**
         * Asks the SDK's shared instance whether it has been started.
         */
        fun isSdkStarted() = WindMillAd.sharedAds().isStarted
    }
}
