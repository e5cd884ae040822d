/*
 * Resumes a suspended coroutine with a PKInfoResponse delivered to an APICallback. The
 * continuation's type is non-null, so onSuccess guards against a null payload before resuming.
 * onError resumes with the exception from BaseViewModel.createApiException.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.engagement.PKInfoResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

 class GetUserPKInfoCallback internal constructor(
    continuation: CancellableContinuation<PKInfoResponse>,
) : APICallback<PKInfoResponse> {

    private val continuation: CancellableContinuation<PKInfoResponse> = continuation

    /**
     * A null response resumes the caller with an exception, so the continuation always completes.
     */
    override fun onSuccess(t: PKInfoResponse?) {
        if (t == null) {
            // The message is fixed, so any null payload produces the same IllegalStateException
            // for the caller.
            continuation.resumeWithException(IllegalStateException("Empty response body"))
        } else {
            continuation.resume(t)
        }
    }

    override fun onError(errorInfo: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(errorInfo))
    }

}
