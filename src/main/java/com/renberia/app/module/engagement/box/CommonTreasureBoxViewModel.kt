/*
 * Fetches realtime info for all treasure boxes and opens a box, publishing each outcome into one
 * of two StateLiveData holders for the UI to observe. Each public method launches a coroutine on
 * the IO dispatcher in viewModelScope and awaits a private suspend function. That function wraps
 * the callback-based EngagementApi call in suspendCancellableCoroutine. A non-null response
 * becomes postSuccess. A null response or an onError callback is thrown at the suspension point,
 * and the launching method turns it into postError.
 */
package com.renberia.app.module.engagement.box

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.lib.bean.engagement.OpenAndTakeResponse
import com.renberia.lib.bean.engagement.ViewAllBoxResponse
import com.renberia.lib.livedata.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class CommonTreasureBoxViewModel : BaseViewModel() {
    val TAG = "CommonTreasureBoxViewModel"

    val openBoxLiveData = StateLiveData<OpenAndTakeResponse>()
    val allBoxInfoData = StateLiveData<ViewAllBoxResponse>()

    /**
     * Returns immediately, and the result arrives only through allBoxInfoData, so repeated calls
     * run independent coroutines whose posts may land in any order.
     */
    fun getAllBoxRealtimeInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = fetchAllBoxRealtimeInfo()
                allBoxInfoData.postSuccess(response)
            } catch (e: com.renberia.app.bean.ApiException) {
                allBoxInfoData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                // Unlike openBox, a null exception message is posted as-is here.
                allBoxInfoData.postError(-1, e.message)
            }
        }
    }

    /**
     * Suspends until exactly one callback resumes the continuation; cancelling viewModelScope ends
     * the wait.
     */
    private suspend fun fetchAllBoxRealtimeInfo(): ViewAllBoxResponse =
        suspendCancellableCoroutine { continuation ->
            // 调用service中封装的接口
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .queryAllBoxRealtimeInfo(object : APICallback<ViewAllBoxResponse> {
                    override fun onSuccess(response: ViewAllBoxResponse?) {
                        // A successful but empty body resumes with ApiException code -11, which
                        // the caller posts as error -11.
                        response?.let {
                            continuation.resume(it)
                        } ?: continuation.resumeWithException(
                            com.renberia.app.bean.ApiException(-11,"数据为空")
                        )
                    }

                    // Whatever createApiException builds from the ErrorInfo is rethrown inside the
                    // launching coroutine.
                    override fun onError(error: ErrorInfo?) {
                        continuation.resumeWithException(
                            createApiException(error)
                        )
                    }
                })
        }

    /**
     * 打开宝箱 并领取
     */
    fun openBox(boxLevelTypeCode: Int, amount: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The level code and amount are forwarded unchanged to the API.
                val response = openBoxCoroutine(boxLevelTypeCode, amount)
               LogUtils.i(TAG, "openBox：$response")

                openBoxLiveData.postSuccess(response)
            } catch (e: com.renberia.app.bean.ApiException) {
                openBoxLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                // A null message is replaced with fallback text, so observers always receive a
                // string.
                openBoxLiveData.postError(-1, e.message ?: "未知错误")
            }
        }
    }

    private suspend fun openBoxCoroutine(
        boxLevelTypeCode: Int,
        amount: Int
    ): OpenAndTakeResponse =
        suspendCancellableCoroutine { continuation ->
            // 调用service中封装的接口
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .openBox(
                    boxLevelTypeCode,
                    amount,
                    object : APICallback<OpenAndTakeResponse> {
                        override fun onSuccess(response: OpenAndTakeResponse?) {
                            // Same null handling as the fetch, so an empty open result is posted
                            // as error -11.
                            response?.let {
                                continuation.resume(it)
                            } ?: continuation.resumeWithException(
                                com.renberia.app.bean.ApiException(-11,"数据为空")
                            )
                        }

                        override fun onError(error: ErrorInfo?) {
                            continuation.resumeWithException(
                                createApiException(error)
                            )
                        }
                    })
        }
}
