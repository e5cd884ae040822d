/*
 * Resumes a coroutine waiting on the update-user-value call. Success carries no data, so the
 * awaiting code learns only whether the call succeeded or threw.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 把更新用户数值的请求结果交给 [CancellableContinuation]
 */
class UpdateUserValueCallback(private val continuation: CancellableContinuation<Void?>) : APICallback<Void?> {


    /**
     * Void has no instances, so t is always null here.
     */
    override fun onSuccess(t: Void?) {
        continuation.resume(t)
    }


    override fun onError(error: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(error))
    }
}
