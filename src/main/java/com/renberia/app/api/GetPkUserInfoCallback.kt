/*
 * Adapts an APICallback for PkUserInfoResponse to a suspended coroutine whose result may be null.
 * onSuccess resumes with whatever arrived, null included. onError resumes with the exception made
 * by BaseViewModel.createApiException, which the awaiting code then sees thrown.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import com.renberia.lib.bean.engagement.PkUserInfoResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

 class GetPkUserInfoCallback internal constructor(
    continuation: CancellableContinuation<PkUserInfoResponse?>,
) : APICallback<PkUserInfoResponse> {

    private val continuation: CancellableContinuation<PkUserInfoResponse?> = continuation

    override fun onSuccess(data: PkUserInfoResponse?) {
        continuation.resume(data)
    }

    override fun onError(errorInfo: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(errorInfo))
    }

}
