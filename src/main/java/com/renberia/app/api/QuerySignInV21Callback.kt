/*
 * Resumes a suspended coroutine with the outcome of the sign-in query. The DTO, possibly null, is
 * returned from the suspension point. A failure is rethrown there as the exception BaseViewModel
 * builds.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import com.renberia.lib.bean.engagement.SignInV21QueryFrontendResponseDTO

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 把查询签到的请求结果交给 [CancellableContinuation]
 */
class QuerySignInV21Callback(private val continuation: CancellableContinuation<SignInV21QueryFrontendResponseDTO?>) : APICallback<SignInV21QueryFrontendResponseDTO> {


    override fun onSuccess(t: SignInV21QueryFrontendResponseDTO?) {
        continuation.resume(t)
    }

    /**
     * The ErrorInfo, which may be null, goes straight to createApiException; nothing is logged or
     * retried here.
     */
    override fun onError(error: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(error))
    }
}
