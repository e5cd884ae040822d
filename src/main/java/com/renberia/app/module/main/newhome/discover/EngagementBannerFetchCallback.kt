/*
 * Turns a raw JSON string from an APICallback into a list of ActivityCenterBean for a suspended
 * coroutine. The list is sorted ascending by order and then filtered using the DiscoverViewModel's
 * two date checks. The filtered list is cached under "queryNewEngamementBanner" and then resumed.
 * A null input, a parse error or a service error resumes the coroutine with an exception instead.
 */
package com.renberia.app.module.main.newhome.discover

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.google.gson.reflect.TypeToken
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.app.manager.config.bean.ActivityCenterBean
import com.renberia.lib.utils.GsonUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class EngagementBannerFetchCallback(
    private val continuation: Continuation<List<ActivityCenterBean>>,
    private val model: DiscoverViewModel) : APICallback<String> {
    override fun onSuccess(result: String?) {
        if (result == null) {
            continuation.resumeWithException(ApiException(-1, "数据为null"))
            return
        }
        try{
            // If fromJson returns null, the !! below throws, and the catch turns that into the
            // parse-error ApiException.
            val bean = GsonUtil.fromJson<List<ActivityCenterBean>>(result,object : TypeToken<List<ActivityCenterBean>>() {}.type)
            // Keep only banners whose display window has started and not yet ended
            val bData = bean!!.sortedBy { it.order }
                .filter { model.checkIfDateTimeIsExpired2(it.display_start_time) }
                .filter { !model.checkIfDateTimeIsExpired(it.display_over_time) }
            // The sorted, filtered list is cached instead of the raw response, so readers of this
            // key see only banners that were live at fetch time.
            LocalDataManager.getInstance().save("queryNewEngamementBanner",GsonUtil.toJson(bData))
            continuation.resume(bData)
        }catch (e: Exception){
            e.printStackTrace()
            continuation.resumeWithException(ApiException(-1, "数据解析异常"))
        }

    }
    override fun onError(error: ErrorInfo) {
        continuation.resumeWithException(BaseViewModel.createApiException(error))
    }
}

internal fun engagementBannerCallback(continuation: Continuation<List<ActivityCenterBean>>, model: DiscoverViewModel) = EngagementBannerFetchCallback(continuation, model)
