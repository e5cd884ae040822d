/*
 * Turns the WelfareRedBean request's callback into a coroutine result. Success resumes the waiting
 * continuation with the bean. An error resumes it with an exception built from the ErrorInfo.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import com.renberia.app.manager.config.bean.WelfareRedBean

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 把 [WelfareRedBean] 请求结果交给 [CancellableContinuation]
 */
class GetWelfareDataCallback(private val continuation: CancellableContinuation<WelfareRedBean?>) : APICallback<WelfareRedBean> {


    /**
     * Each callback may fire only once, because resuming the same continuation twice throws
     * IllegalStateException.
     */
    override fun onSuccess(t: WelfareRedBean?) {
        continuation.resume(t)
    }

    override fun onError(error: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(error))
    }
}
