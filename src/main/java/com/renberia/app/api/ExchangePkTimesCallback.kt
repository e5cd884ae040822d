/*
 * Turns an APICallback with a Void payload into a coroutine result. Success resumes the
 * continuation with the delivered value, which for Void is normally null. Failure resumes it with
 * the exception made by BaseViewModel.createApiException.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

 class ExchangePkTimesCallback internal constructor(
    continuation: CancellableContinuation<Void?>,
) : APICallback<Void> {

    private val continuation: CancellableContinuation<Void?> = continuation

    override fun onSuccess(data: Void?) {
        continuation.resume(data)
    }

    override fun onError(errorInfo: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(errorInfo))
    }

}
