/*
 * Lets a coroutine wait for an InGameResponse from callback-style service code. The continuation
 * is resumed with the response, or with an ApiException when the payload is null or an error
 * arrives.
 */
package com.renberia.app.module.fight.manger.flow

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.fight.InGameResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 封装flow回调
 */
class GameUserActionCallback(private val continuation: CancellableContinuation<InGameResponse>) : APICallback<InGameResponse> {
    override fun onSuccess(t: InGameResponse?) {
        if (t != null) {
            continuation.resume(t)
        }else{
            continuation.resumeWithException(ApiException(-11, "数据为空"))
        }
    }

    override fun onError(error: ErrorInfo?) {
        // createApiException maps the ErrorInfo, which may itself be null, into the exception
        // thrown where the caller suspended.
        continuation.resumeWithException(BaseViewModel.createApiException(error))
    }
}
