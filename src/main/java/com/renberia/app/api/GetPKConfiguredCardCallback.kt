/*
 * Resumes a suspended coroutine with the list of CardConfigResponse delivered to an APICallback.
 * The continuation here expects a non-null list, so onSuccess checks for null before resuming.
 * onError resumes with the exception from BaseViewModel.createApiException.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import com.renberia.lib.bean.engagement.CardConfigResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

 class GetPKConfiguredCardCallback internal constructor(
    continuation: CancellableContinuation<List<CardConfigResponse?>>,
) : APICallback<List<CardConfigResponse?>> {

    private val continuation: CancellableContinuation<List<CardConfigResponse?>> = continuation

    /**
     * A null payload resumes the caller with an exception, so the continuation always completes.
     */
    override fun onSuccess(t: List<CardConfigResponse?>?) {
        if (t == null) {
            continuation.resumeWithException(IllegalStateException("Empty response body"))
        } else {
            // An empty list is non-null, so it resumes normally, and any null elements inside the
            // list are passed on as they are.
            continuation.resume(t)
        }
    }

    override fun onError(errorInfo: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(errorInfo))
    }

}
