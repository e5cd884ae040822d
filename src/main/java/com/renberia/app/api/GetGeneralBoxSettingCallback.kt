/*
 * Adapts an APICallback for GeneralBoxSettingDTO to a suspended coroutine. Success hands the DTO
 * straight to the continuation, or null when none arrives. Failure turns the ErrorInfo into an
 * exception through BaseViewModel.createApiException and resumes with it.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import com.renberia.lib.bean.engagement.GeneralBoxSettingDTO
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

 class GetGeneralBoxSettingCallback internal constructor(
    continuation: CancellableContinuation<GeneralBoxSettingDTO?>,
) : APICallback<GeneralBoxSettingDTO> {

    private val continuation: CancellableContinuation<GeneralBoxSettingDTO?> = continuation

    override fun onSuccess(data: GeneralBoxSettingDTO?) {
        continuation.resume(data)
    }

    override fun onError(errorInfo: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(errorInfo))
    }

}
