/*
 * Bridges a callback that delivers a raw JSON string to a coroutine waiting for a BannerBean. A
 * null response or a parsing failure resumes the coroutine with an ApiException. A service error
 * resumes it with the exception built by BaseViewModel.createApiException. A parsed banner is
 * cached under "queryBanner" and then resumed.
 */
package com.renberia.app.module.main.newhome.discover

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.google.gson.reflect.TypeToken
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.BannerBean
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.lib.utils.GsonUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BannerFetchCallback(
    private val continuation: Continuation<BannerBean>
) : APICallback<String> {
    override fun onSuccess(resp: String?) {
        if (resp == null) {
            continuation.resumeWithException(ApiException(-1, "数据为null"))
            return
        }
        try{
            val banner = GsonUtil.fromJson<BannerBean>(resp,object : TypeToken<BannerBean>() {}.type)
            // The cache stores the parsed bean re-serialized by GsonUtil rather than the raw resp
            // string.
            LocalDataManager.getInstance().save("queryBanner",GsonUtil.toJson(banner))
            continuation.resume(banner)
        }catch (e: Exception){
            e.printStackTrace()
            continuation.resumeWithException(ApiException(-1, "数据解析异常"))
        }
    }

    override fun onError(error: ErrorInfo) {
        continuation.resumeWithException(BaseViewModel.createApiException(error))
    }
}

internal fun fetchAndStoreBannerCallback(continuation: Continuation<BannerBean>) = BannerFetchCallback(continuation)
