/*
 * Bridges the callback-style API to coroutines. A caller suspended on this CancellableContinuation
 * resumes with the VersionRewardsBean on success, or has an exception thrown at its suspension
 * point on error.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import com.renberia.app.module.version.VersionRewardsBean

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 把 [VersionRewardsBean] 请求结果交给 [CancellableContinuation]
 */
class GetVersionRewardDataCallback(private val continuation: CancellableContinuation<VersionRewardsBean?>) : APICallback<VersionRewardsBean> {


    override fun onSuccess(t: VersionRewardsBean?) {
        // A null bean resumes the caller with null rather than failing.
        continuation.resume(t)
    }

    override fun onError(error: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(error))
    }
}
