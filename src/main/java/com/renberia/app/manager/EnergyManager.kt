/*
 * Fetches the chat energy result through the QiWuService EnergyApi and exposes the callback-based
 * request as a suspend call.
 */
package com.renberia.app.manager

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.EnergyApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.energy.ChatExtraLogicResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class EnergyManager {


    suspend fun queryEnergy():ChatExtraLogicResult?{
        return getQueryEnergyResponse()
    }
    private suspend fun getQueryEnergyResponse(): ChatExtraLogicResult? {
        // A non-null result resumes the coroutine. A null result or an error resumes it with an
        // ApiException, which the caller of queryEnergy must catch, so a value that is returned is
        // never null.
        return suspendCancellableCoroutine {
            QiWuService.getInstance().getRequestAPI(EnergyApi::class.java)
                .queryChatEnergy(object : APICallback<ChatExtraLogicResult> {
                    override fun onSuccess(t: ChatExtraLogicResult?) {
                        if (t != null) {
                            it.resume(t)
                        } else {
                            // Code -11 is used for an empty response.
                            it.resumeWithException(ApiException(-11, "数据为空"))

                        }
                    }

                    override fun onError(error: ErrorInfo) {
                        // API errors are converted by BaseViewModel.createApiException before
                        // being thrown into the coroutine.
                        it.resumeWithException(BaseViewModel.createApiException(error))
                    }
                })
        }

    }
}
