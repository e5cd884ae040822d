/*
 * Lets a coroutine await the sign-in-and-take-reward call. onSuccess resumes it with the DTO.
 * onError makes the suspended call throw the exception built from the ErrorInfo.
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
 * 把签到并领取奖励的请求结果交给 [CancellableContinuation]
 */
class SignInAndTakeRewardV21Callback(private val continuation: CancellableContinuation<SignInV21TakeRewardFrontendResponseDTO?>) : APICallback<SignInV21TakeRewardFrontendResponseDTO> {


    override fun onSuccess(t: SignInV21TakeRewardFrontendResponseDTO?) {
        continuation.resume(t)
    }

    /**
     * Errors never reach the caller as a value, only as a thrown exception from the awaiting
     * coroutine.
     */
    override fun onError(error: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(error))
    }
}
