/*
 * Adapts the continued-reward call to coroutines. It shares the same reply DTO type as the
 * sign-in-and-take-reward callback, but resumes its own continuation: the value on success, an
 * exception on error.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import com.renberia.lib.bean.engagement.SignInV21TakeRewardFrontendResponseDTO

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 把领取连续奖励的请求结果交给 [CancellableContinuation]
 */
class TakeContinuedRewardV21Callback(private val continuation: CancellableContinuation<SignInV21TakeRewardFrontendResponseDTO?>) : APICallback<SignInV21TakeRewardFrontendResponseDTO> {


    /**
     * Resuming after the continuation has been cancelled drops the value instead of delivering it.
     */
    override fun onSuccess(t: SignInV21TakeRewardFrontendResponseDTO?) {
        continuation.resume(t)
    }

    override fun onError(error: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(error))

    }
}
