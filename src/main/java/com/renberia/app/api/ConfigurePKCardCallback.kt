/*
 * Bridges an APICallback whose payload is Unit into a suspended coroutine. A success resumes the
 * waiting continuation with the received value, which may be null. An error resumes it with the
 * exception built by BaseViewModel.createApiException, so the awaiting code sees that exception
 * thrown.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

 class ConfigurePKCardCallback internal constructor(
    continuation: CancellableContinuation<Unit?>,
) : APICallback<Unit> {

    private val continuation: CancellableContinuation<Unit?> = continuation

    override fun onSuccess(data: Unit?) {
        continuation.resume(data)
    }

    override fun onError(errorInfo: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(errorInfo))
    }

}
