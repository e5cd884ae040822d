/*
 * Adapts an APICallback of InGameResponse to a suspended caller by completing its
 * CancellableContinuation from either onSuccess or onError.
 */
package com.renberia.app.module.fight.manger.flow

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.fight.InGameResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 封装flow回调
 */
class GameStartCallback(private val continuation: CancellableContinuation<InGameResponse>) : APICallback<InGameResponse> {
    override fun onSuccess(t: InGameResponse?) {
        if (t != null) {
            continuation.resume(t)
        }else{
            continuation.resumeWithException(ApiException(-11, "数据为空"))
        }
    }

    /**
     * A continuation can be resumed only once, so the service should invoke at most one of these
     * methods, and only one time.
     */
    override fun onError(error: ErrorInfo?) {
        continuation.resumeWithException(BaseViewModel.createApiException(error))
    }
}
