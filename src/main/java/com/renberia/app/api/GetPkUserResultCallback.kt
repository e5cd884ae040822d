/*
 * Connects an APICallback returning PkUserResultResponse to coroutine code. On success the
 * continuation resumes with the response, possibly null; on error it resumes with an exception
 * from BaseViewModel.createApiException. A second resume of the same continuation throws
 * IllegalStateException, so only one of these methods may run per request.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import com.renberia.lib.bean.engagement.PkUserResultResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

 class GetPkUserResultCallback internal constructor(
    continuation: CancellableContinuation<PkUserResultResponse?>,
) : APICallback<PkUserResultResponse> {

    private val continuation: CancellableContinuation<PkUserResultResponse?> = continuation

    override fun onSuccess(data: PkUserResultResponse?) {
        continuation.resume(data)
    }

    override fun onError(errorInfo: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(errorInfo))
    }

}
