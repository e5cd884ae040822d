/*
 * Wraps the engagement API's sign-in calls in two state live data streams. getSignInRecords and
 * signIn both use a callback from recordCallback, so a sign-in reply replaces the queried record
 * on signInRecordLiveData. takeSignInReward reports on takeRewardLiveData instead. Success without
 * a body becomes an empty error, and failures go to handleError.
 */
package com.renberia.app.module.engagement.signIn

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.lib.bean.engagement.SignInQueryFrontendResponseDTO
import com.renberia.lib.bean.engagement.SignInTakeRewardFrontendResponseDTO
import com.renberia.lib.livedata.StateLiveData

/**
 * The sign-in record (queried, and renewed by signing in) and the rewards taken for a day.
 */
class SignInViewModel : BaseViewModel() {
    val signInRecordLiveData = StateLiveData<SignInQueryFrontendResponseDTO>()
    val takeRewardLiveData = StateLiveData<SignInTakeRewardFrontendResponseDTO>()

    /**
     * This is a getter, so every call asks QiWuService for the API again instead of keeping one
     * instance.
     */
    private val api get() = QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)

    fun getSignInRecords() {
        api.getSignInRecords(recordCallback())
    }

    fun signIn() {
        // Only signIn posts a loading state; the plain query does not.
        signInRecordLiveData.postLoading()
        api.signInNormal(recordCallback())
    }

    fun takeSignInReward(indexDay: Int) {
        takeRewardLiveData.postLoading()
        // The day index is sent as text, and the second argument is always null.
        api.takeSignInReward(indexDay.toString(), null, object : APICallback<SignInTakeRewardFrontendResponseDTO> {
            override fun onSuccess(data: SignInTakeRewardFrontendResponseDTO?) {
                if (data == null) handleEmptyError(takeRewardLiveData) else takeRewardLiveData.postSuccess(data)
            }

            override fun onError(error: ErrorInfo?) {
                handleError(error, takeRewardLiveData)
            }
        })
    }

    /**
     * Each call gets a fresh callback, but all of them write to the same live data, so whichever
     * reply arrives last is the one shown.
     */
    private fun recordCallback() = object : APICallback<SignInQueryFrontendResponseDTO> {
        override fun onSuccess(data: SignInQueryFrontendResponseDTO?) {
            if (data == null) handleEmptyError(signInRecordLiveData) else signInRecordLiveData.postSuccess(data)
        }

        override fun onError(error: ErrorInfo?) {
            handleError(error, signInRecordLiveData)
        }
    }
}
