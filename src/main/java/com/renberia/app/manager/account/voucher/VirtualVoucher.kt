/*
 * Fetches the user's coupons from the account API and turns its callback into a suspending call.
 * The call returns the list, or throws the error built by BaseViewModel.createApiException.
 */
package com.renberia.app.manager.account.voucher

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.AccountApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.account.CertsResponse
import com.renberia.app.bean.account.UserVirtualCertConn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The user's coupons (virtual certificates).
 */
class VirtualVoucher {

    /**
     * All coupons of certType (null: every type); a failed request throws ApiException.
     */
    suspend fun getUserCerts(certType: Int?): List<UserVirtualCertConn> = suspendCancellableCoroutine { cont ->
        QiWuService.getInstance().getRequestAPI(AccountApi::class.java)
            .getUserCerts(certType, object : APICallback<CertsResponse> {
                // A null response or a null certs list resumes with an empty list, so callers
                // never receive null.
                override fun onSuccess(t: CertsResponse?) {
                    cont.resume(t?.certs ?: emptyList())
                }

                override fun onError(error: ErrorInfo?) {
                    // The exception is rethrown at the suspension point of the awaiting coroutine.
                    cont.resumeWithException(BaseViewModel.createApiException(error))
                }
            })
    }
}
