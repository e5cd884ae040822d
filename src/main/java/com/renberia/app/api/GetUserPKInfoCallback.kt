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
     * Because the parameter is non-null, a null response fails Kotlin's check before the
     * continuation resumes.
     */
    override fun onSuccess(t: PKInfoResponse) {
        continuation.resume(t)
    }

    /**
     * Failures resume the caller with the exception from createApiException.
     */
    override fun onError(errorInfo: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(errorInfo))
    }

}
