/*
 * Bridges an APICallback carrying a PreviewCardUpgradeResponse to coroutines. The response, or
 * null, from onSuccess resumes the waiting continuation. An ErrorInfo from onError becomes an
 * exception built by BaseViewModel.createApiException and is thrown to the caller.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import com.renberia.lib.bean.engagement.PreviewCardUpgradeResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

 class GetCardUpgradeDataCallback internal constructor(
    continuation: CancellableContinuation<PreviewCardUpgradeResponse?>,
) : APICallback<PreviewCardUpgradeResponse> {

    private val continuation: CancellableContinuation<PreviewCardUpgradeResponse?> = continuation

    override fun onSuccess(data: PreviewCardUpgradeResponse?) {
        // Null is passed through unchanged, so the caller must handle a missing body itself.
        continuation.resume(data)
    }

    override fun onError(errorInfo: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(errorInfo))
    }

}
