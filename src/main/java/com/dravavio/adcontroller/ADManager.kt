/*
 * Routes ad requests to one of three platform behaviors, chosen by channel key. changeAD must run
 * first, because every load, bind and destroy call forwards to adBehavior and silently does
 * nothing while it is null. adBehavior and currentAdChannel are shared state that later calls
 * read. adInitList ensures each behavior's init runs at most once per ADManager, even when
 * channels are switched back and forth. requestInfoAD adds a guard: the request's app id must
 * match the active behavior's app id.
 */
package com.dravavio.adcontroller

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.dravavio.adcontroller.behavior.CsjADGroMoreBehavior
import com.dravavio.adcontroller.behavior.KSADBehavior
import com.dravavio.adcontroller.behavior.TTADBehavior
import com.dravavio.tool.utils.LogUtils
import com.renberia.lib.Global
import com.renberia.lib.bean.ADRequestBean
import com.renberia.lib.bean.ADResultBean
import com.renberia.lib.module.ad.IADManager
import com.renberia.lib.module.ad.IADManager.IRewardAdListener
import com.renberia.lib.module.ad.IADManager.OnADCallback
import com.renberia.lib.module.ad.IADManager.OnInfoADEventListener
import com.renberia.lib.module.ad.IADManager.OnInsertADEventListener
import com.renberia.lib.module.ad.IADManager.OnLaunchADEventListener

class ADManager : IADManager {
    val TAG = "ADManager"
    var adBehavior: AbsADBehavior? = null
    /**
     * These keys are the only channel names changeAD accepts, and all three behaviors are built
     * eagerly here with the global context.
     */
    val adBehaviorMap = HashMap<String, AbsADBehavior>()
    /**
     * Holds the channels whose behavior has already been initialized; changeAD checks it so
     * switching back to a channel does not call init again.
     */
    val adInitList = ArrayList<String>()
    var currentAdChannel = ""

    init {
        adBehaviorMap["csjplatform"] = TTADBehavior(Global.getContext())
        adBehaviorMap["ksplatform"] = KSADBehavior(Global.getContext())
        adBehaviorMap["csjgromore"] = CsjADGroMoreBehavior(Global.getContext())
    }

    override fun changeAD(adChannel: String): Boolean {
        LogUtils.i(TAG, "changeAD adChannel:$adChannel")
        // The previous behavior is destroyed with a null bean before switching, even when the new
        // channel is the same one or is unknown.
        adBehavior?.onDestroy(null)
        currentAdChannel = adChannel
        adBehavior = adBehaviorMap[adChannel]
        // For an unknown channel, adBehavior stays null, so later load calls are no-ops, while
        // currentAdChannel still holds the unknown name.
        if(adBehavior == null){
            return false
        }
        if(!adInitList.contains(adChannel)) {
            adBehavior?.init(Global.getContext())
            adInitList.add(adChannel)
        }
        return true
    }

    override fun getLocalAppId(adChannel: String): String {
        var appId = adBehaviorMap[adChannel]?.getAppId()
        // An unknown channel, a null id or an empty id all become "", so the !! below cannot
        // throw.
        if(TextUtils.isEmpty(appId)){
            appId = ""
        }
        return appId!!
    }

    override fun loadLaunchAD(
        container: ViewGroup?,
        adRequest: ADRequestBean?,
        onADCallback: OnADCallback?,
        onEventListener: OnLaunchADEventListener?
    ) {
        adBehavior?.loadLaunchAD(container, adRequest, onADCallback, onEventListener)
    }

    override fun loadInsertAD(
        container: ViewGroup?,
        adRequest: ADRequestBean?,
        onADCallback: OnADCallback?,
        onEventListener: OnInsertADEventListener?
    ) {
        adBehavior?.loadInsertAD(container, adRequest, onADCallback, onEventListener)
    }

    override fun loadRewardAD(
        activity: Activity?,
        adRequest: ADRequestBean?,
        iRewardAdLoadCallback: OnADCallback?,
        iRewardAdListener: IRewardAdListener?
    ) {
        adBehavior?.loadRewardAD(activity, adRequest, iRewardAdLoadCallback, iRewardAdListener)
    }

    override fun requestInfoAD(
        container: ViewGroup?,
        adRequest: ADRequestBean?,
        onADCallback: OnADCallback?,
        onEventListener: OnInfoADEventListener?
    ) {
        val adChannelAppId =  adBehavior?.getAppId()
        LogUtils.i(TAG, "adChannelAppId:" + adChannelAppId + " adRequest?.appId:" + adRequest?.getAppId())
        val appId = adRequest?.getAppId()
        // For example, request id "a1" with behavior id "a1" loads the ad. A null request, a null
        // request id, or no active behavior (adChannelAppId is null) all fall to the error branch.
        if(adRequest != null && appId != null && appId == adChannelAppId){
            LogUtils.i(TAG, "加载" + currentAdChannel + " 广告")
            adBehavior?.requestInfoAD(container, adRequest, onADCallback, onEventListener)
        } else {
            // A mismatch is reported only through onError; onEventListener gets nothing and no
            // exception is thrown.
            onADCallback?.onError("InfoStream " + currentAdChannel + " 错误码：50003 错误信息： 广告设置APPID不匹配 本地:" + adChannelAppId, "5003")
        }
    }

    override fun bindADObjToView(adResult: ADResultBean?, adContainer: ViewGroup?) {
        adBehavior?.bindADObjToView(adResult, adContainer)
    }

    override fun onDestroy(adBean: ADResultBean?) {
        adBehavior?.onDestroy(adBean)
    }
}
