/*
 * Holds the user's crystals, charm, diamond, energy and level in memory and saves each one into
 * SPUtils under a key of the same name. Creating the shared instance restores those values on a
 * background thread. The two suspend calls then refresh them from EngagementApi: getUserInfo fills
 * crystals, charm, diamond and energy, and fetchUserRanking fills level. Each request turns its
 * callback into a coroutine that resumes with the response or with an ApiException.
 */
package com.renberia.app.manager.engamement

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.module.story.chat.tool.BackgroundWorkThread
import com.renberia.lib.bean.engagement.RankingResponse
import com.renberia.lib.bean.engagement.UserInfoResponse
import com.renberia.lib.module.crystal.ICrystalSystem
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class CrystalManger : ICrystalSystem {
    override var crystals: Int = 0
    override var charm: Int = 0
    var diamond: Int = 0
    var energy: Int = 0
    /**
     * Level starts at 1, the same default that init reads back, while the other counters start at
     * 0.
     */
    var level: Int = 1
    val TAG = "CrystalManger"
    companion object {
        /**
         * Shared instance; creating it runs init, which schedules the stored values to be read.
         */
        @JvmField
        val instance: CrystalManger = CrystalManger()
        fun getInstance() = instance
    }
    /**
     * Last successful getUserInfo response; it stays null until one arrives.
     */
    var userInfoResponse:UserInfoResponse?=null
    /**
     * Each setter writes the field and saves it under the key that init reads back, so the key
     * names here and in init must stay in step.
     */
    fun setCrystalsValue(value: Int){
        crystals = value
        SPUtils.getInstance().put("crystals", value)
    }
    fun setCharmValue(value: Int){
        charm = value
        SPUtils.getInstance().put("charm", value)
    }
    fun setDiamondValue(value: Int){
        LogUtils.i(TAG,"setDiamondValue:$value")
        diamond = value
        SPUtils.getInstance().put("diamond", value)
    }
    fun setEnergyValue(value: Int){
        energy = value
        SPUtils.getInstance().put("energy", value)
    }
    fun setLevelValue(value: Int){
        level = value
        SPUtils.getInstance().put("level", value)
    }

    override suspend fun getUserInfo(): UserInfoResponse {
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .getUserInfo(object : APICallback<UserInfoResponse> {
                    override fun onSuccess(data: UserInfoResponse?) {
                        if(data!=null){
                            userInfoResponse = data
                            // The fields are stored before resuming, so the caller returns with
                            // the counters already updated; diamond comes from bookCurrency.
                            setCrystalsValue(data.crystal.toInt())
                            setCharmValue(data.charm.toInt())
                            setDiamondValue(data.bookCurrency.toInt())
                            setEnergyValue(data.energy.toInt())
                            continuation.resume(data)
                        }else{
                            // A successful but empty response becomes an ApiException with code
                            // -11.
                            continuation.resumeWithException(ApiException(-11,"数据为空"))
                        }
                    }
                    override fun onError(errorInfo: ErrorInfo?) {
                        continuation.resumeWithException(BaseViewModel.createApiException(errorInfo))
                    }
                })
        }
    }

    suspend fun fetchUserRanking(): RankingResponse {
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .getUserRanking(object : APICallback<RankingResponse> {
                    override fun onSuccess(data: RankingResponse?) {
                        if (data != null) {
                            // Resumes before storing level, so a failed conversion below is only
                            // printed and the caller still gets the response.
                            continuation.resume(data)
                            try {
                                setLevelValue(data.level.toInt())
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        } else {
                            continuation.resumeWithException(ApiException(-11, "数据为空"))
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo?) {
                        continuation.resumeWithException(BaseViewModel.createApiException(errorInfo))
                    }
                })
        }
    }
    init{
        // Loading runs on the background thread, so until the task runs the fields keep their
        // defaults of 0, with level at 1.
        BackgroundWorkThread.getInstance().post {
            crystals = SPUtils.getInstance().getInt("crystals",0)
            charm = SPUtils.getInstance().getInt("charm",0)
            diamond = SPUtils.getInstance().getInt("diamond",0)
            energy = SPUtils.getInstance().getInt("energy",0)
            level = SPUtils.getInstance().getInt("level",1)
            LogUtils.i(TAG,"初始值diamond"+diamond)
        }
    }
}
