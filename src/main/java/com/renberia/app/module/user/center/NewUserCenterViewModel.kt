package com.renberia.app.module.user.center

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The user centre's changes to the user's own profile.
 */
class NewUserCenterViewModel : BaseViewModel() {
    /**
     * Saves the chosen character image as the user's image; a failure is thrown as ApiException.
     */
    suspend fun updateUserImage(url: String) = suspendCoroutine<Unit> { continuation ->
        QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
            .updateUserImage(url, object : APICallback<Void> {
                override fun onSuccess(data: Void?) {
                    continuation.resume(Unit)
                }

                override fun onError(error: ErrorInfo?) {
                    continuation.resumeWithException(createApiException(error))
                }
            })
    }
}
