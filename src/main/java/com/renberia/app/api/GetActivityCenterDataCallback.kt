/*
 * Receives an array of ActivityCenterBean from an APICallback and hands it to a suspended
 * coroutine as a list. A null array resumes the caller with null rather than with an empty list.
 * Errors resume it with the exception from BaseViewModel.createApiException.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import com.renberia.app.manager.config.bean.ActivityCenterBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

 class GetActivityCenterDataCallback internal constructor(
    cont: CancellableContinuation<List<ActivityCenterBean?>?>,
) : APICallback<Array<ActivityCenterBean>> {

    private val cont : CancellableContinuation<List<ActivityCenterBean?>?> = cont
    override fun onSuccess(result: Array<ActivityCenterBean>?) {
        cont.resume(result?.toList())
    }

    override fun onError(error: ErrorInfo?) {
        cont.resumeWithException(BaseViewModel.createApiException(error))
    }
}
