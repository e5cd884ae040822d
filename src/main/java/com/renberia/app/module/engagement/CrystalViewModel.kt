/*
 * Holds three state live data streams, for the user's currencies, the task list and a claimed
 * reward, and fills them from the server. The currencies come through a coroutine launched in
 * viewModelScope. The task list and the reward come through QiWuService callbacks. A successful
 * reply with a null body becomes an empty error through handleEmptyError, and a failed call goes
 * to handleError. Only receiveTaskReward posts a loading state before its request.
 */
package com.renberia.app.module.engagement

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.lib.bean.engagement.RewardInfo
import com.renberia.lib.bean.engagement.TaskInfo
import com.renberia.lib.bean.engagement.UserInfoResponse
import com.renberia.lib.livedata.StateLiveData
import kotlinx.coroutines.launch

/**
 * The user's currencies (crystal, diamonds, energy, charm) and the daily tasks that earn them.
 */
class CrystalViewModel : BaseViewModel() {
    /** Kotlin callers read it both as a property and as getUserInfoData(). */
    @JvmField
    val userInfoData = StateLiveData<UserInfoResponse>()
    val taskInfoLiveData = StateLiveData<List<TaskInfo>>()
    val receiveLiveData = StateLiveData<RewardInfo>()

    fun getUserInfoData() = userInfoData

    /**
     * Fetches the user's currencies through CrystalManger, which also keeps them for the rest of
     * the app.
     */
    fun getUserInfoCrystal() {
        viewModelScope.launch {
            try {
                // Anything getUserInfo throws lands in the catches below, so the launched
                // coroutine posts an error state instead of failing.
                userInfoData.postSuccess(CrystalManger.getInstance().getUserInfo())
            } catch (e: ApiException) {
                // An ApiException keeps its own code and message. Any other exception is posted
                // with code -1 and its message, which may be null.
                userInfoData.postError(e.code, e.message)
            } catch (e: Exception) {
                userInfoData.postError(-1, e.message)
            }
        }
    }

    fun getTaskList() {
        QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
            .getTaskList(object : APICallback<List<TaskInfo>> {
                override fun onSuccess(data: List<TaskInfo>?) {
                    // A success with no body is reported as an error, so observers never see
                    // SUCCESS with null data from this call.
                    if (data == null) handleEmptyError(taskInfoLiveData) else taskInfoLiveData.postSuccess(data)
                }

                override fun onError(error: ErrorInfo?) {
                    // The error info may be null and is handed to handleError unchanged.
                    handleError(error, taskInfoLiveData)
                }
            })
    }

    /**
     * The task id is forwarded as given. CrystalTaskActivity builds it with toString on the task's
     * id.
     */
    fun receiveTaskReward(taskId: String) {
        // Observers of receiveLiveData see LOADING first, then SUCCESS or ERROR once the callback
        // fires.
        receiveLiveData.postLoading()
        QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
            .receiveTaskReward(taskId, object : APICallback<RewardInfo> {
                override fun onSuccess(data: RewardInfo?) {
                    if (data == null) handleEmptyError(receiveLiveData) else receiveLiveData.postSuccess(data)
                }

                override fun onError(error: ErrorInfo?) {
                    handleError(error, receiveLiveData)
                }
            })
    }
}
