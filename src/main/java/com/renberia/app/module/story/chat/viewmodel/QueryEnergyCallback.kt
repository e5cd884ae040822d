/*
 * Resumes the coroutine suspended in the chat energy query. A non-null result resumes it normally,
 * and a null result resumes it with ApiException(-11). onError turns the ErrorInfo into an
 * exception through BaseViewModel.createApiException, so queryEnergy catches each failure as an
 * ApiException.
 */
package com.renberia.app.module.story.chat.viewmodel

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.energy.ChatExtraLogicResult

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

/**
 * 描述　: 查询能量的回调，结果交给挂起的协程
 */

class QueryEnergyCallback(private val continuation: CancellableContinuation<ChatExtraLogicResult>) :
    APICallback<ChatExtraLogicResult> {

    override fun onSuccess(data: ChatExtraLogicResult?) {
        if (data != null) {
            continuation.resume(data)
        } else {
            continuation.resumeWithException(
                ApiException(-11, "数据为空")
            )
        }
    }

    override fun onError(errorInfo: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(errorInfo))
    }
}
