/*
 * Loads two pieces of server data, the full section list and the chat energy, and publishes each
 * outcome through its own StateLiveData. Each public method launches a coroutine on the IO
 * dispatcher in viewModelScope. It calls a private suspend helper that turns a callback-based
 * QiWuService request into a suspending call: success resumes with the body, and an error or a
 * null body resumes with an ApiException. The launcher posts that value as success, an
 * ApiException as its own code and message, and any other exception as code -1. The two flows
 * share no state and can be called in any order.
 */
package com.renberia.app.module.main.challenge

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.EnergyApi
import com.renberia.app.api.FightApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.energy.ChatExtraLogicResult
import com.renberia.app.bean.fight.AllSectionResponse
import com.renberia.app.utils.log.LogUtil
import com.renberia.lib.livedata.StateLiveData
import com.renberia.lib.utils.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * @Title: ChallengeViewModel
 */
class ChallengeViewModel : BaseViewModel(){
    val TAG = "ChallengeViewModel"
    val allSectionsData = StateLiveData<AllSectionResponse>()

    /**
     * Nothing is returned, so observers of allSectionsData get the outcome, and each call starts a
     * new, independent request.
     */
    fun getAllSections() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val resp = fetchAllSections()
                // The whole response is serialized to JSON for the info log.
                LogUtil.i(TAG, "getAllSections:" + GsonUtil.toJson(resp))
                allSectionsData.postSuccess(resp)
            } catch (e: ApiException) {
                allSectionsData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                allSectionsData.postError(-1, e.message)
            }
        }
    }

    //获取所有数据
    private suspend fun fetchAllSections(): AllSectionResponse =
        suspendCancellableCoroutine { cont ->
            QiWuService.getInstance().getRequestAPI(FightApi::class.java)
                .getAllSections(object : APICallback<AllSectionResponse> {
                    override fun onSuccess(t: AllSectionResponse?) {
                        // A null body becomes an ApiException with code -11, so observers never
                        // get a null success value.
                        t?.let { cont.resume(t) } ?: cont.resumeWithException(
                            ApiException(
                                -11,
                                "数据为空"
                            )
                        )

                    }

                    override fun onError(error: ErrorInfo) {
                        // The error is converted to an ApiException so that the caller's
                        // ApiException branch posts its code and message.
                        cont.resumeWithException(BaseViewModel.createApiException(error))
                    }
                })
        }

    /**
     * queryEnergy posts its result or error code here.
     */
    val energyDataInfo: StateLiveData<ChatExtraLogicResult> = StateLiveData()

    //查询能量
    fun queryEnergy() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val resp = getQueryEnergyResponse()
                energyDataInfo.postSuccess(resp)
            } catch (e: ApiException) {
                energyDataInfo.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                energyDataInfo.postError(-1, e.message)
            }
        }
    }
    /**
     * This uses the same callback-to-suspend bridge as fetchAllSections, but against
     * EnergyApi.queryChatEnergy, and a null body again becomes code -11.
     */
    private suspend fun getQueryEnergyResponse(): ChatExtraLogicResult =
        suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EnergyApi::class.java).queryChatEnergy(object :
                APICallback<ChatExtraLogicResult> {
                override fun onSuccess(t: ChatExtraLogicResult?) {
                    t?.let { continuation.resume(it) } ?: continuation.resumeWithException(
                        ApiException(
                            -11,
                            "数据为空"
                        )
                    )
                }

                override fun onError(error: ErrorInfo) {
                    continuation.resumeWithException(BaseViewModel.createApiException(error))
                }
            })
        }
}
