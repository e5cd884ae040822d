/*
 * Adapts an APICallback that delivers a Card to a suspended coroutine. onSuccess resumes the
 * continuation with the card, or with null when none arrives. onError resumes it with the
 * exception from BaseViewModel.createApiException, so the suspended caller sees that exception
 * thrown at its suspension point.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import com.renberia.lib.bean.card.Card
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

 class DoCardUpgradeCallback internal constructor(
    continuation: CancellableContinuation<Card?>,
) : APICallback<Card> {

    private val continuation: CancellableContinuation<Card?> = continuation

    override fun onSuccess(data: Card?) {
        continuation.resume(data)
    }

    override fun onError(errorInfo: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(errorInfo))
    }

}
