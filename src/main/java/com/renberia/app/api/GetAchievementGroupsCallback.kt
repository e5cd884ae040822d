/*
 * Connects an APICallback returning a list of AchievementGroup to a suspended coroutine. Success
 * resumes the continuation with the list as given, null included. Errors are turned into an
 * exception by BaseViewModel.createApiException.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import com.renberia.lib.bean.engagement.AchievementGroup
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

 class GetAchievementGroupsCallback internal constructor(
    continuation: CancellableContinuation<List<AchievementGroup>?>,
) : APICallback<List<AchievementGroup>> {

    private val continuation: CancellableContinuation<List<AchievementGroup>?> = continuation

    override fun onSuccess(data: List<AchievementGroup>?) {
        continuation.resume(data)
    }

    override fun onError(errorInfo: ErrorInfo?) {
        // The awaiting code rethrows this exception at its suspension point, so it must be caught
        // where the request is awaited.
        continuation.resumeWithException(BaseViewModel.createApiException(errorInfo))
    }

}
