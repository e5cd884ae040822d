/*
 * Hands the chat-count report's outcome to a coroutine waiting on the continuation. Success
 * resumes it with the ChatNumReportResponse, and an error resumes it exceptionally.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import com.renberia.lib.bean.engagement.ChatNumReportResponse

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 把记录对话次数的请求结果交给 [CancellableContinuation]
 */
class ReportChatNumCallback(private val continuation: CancellableContinuation<ChatNumReportResponse?>) : APICallback<ChatNumReportResponse> {


    /**
     * A null response is passed through, so callers must handle a null result as well as an
     * exception.
     */
    override fun onSuccess(t: ChatNumReportResponse?) {
        continuation.resume(t)
    }

    override fun onError(error: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(error))

    }
}
