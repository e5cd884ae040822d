/*
 * Makes the invite-related server calls through ShareAPI's callback methods and turns each outcome
 * into a StateLiveData success or error. Invite data is posted both to a new live data returned by
 * each call and to the shared userInviteLiveData, so an observer of the shared one sees every
 * reload, whoever started it. Friend-reward results only reach the live data returned by that
 * call. Submitting an invite code uses a coroutine: realFillInviteCode turns the callback into a
 * suspend call, errors become ApiException, and fillInviteCodeState receives the outcome.
 */
package com.renberia.app.module.user.share

import androidx.lifecycle.viewModelScope

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.api.ShareAPI
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.share.FriendRewardBean
import com.renberia.app.bean.share.UserInviteBean
import com.renberia.lib.livedata.StateLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * description: 分享界面ViewModel
 */
class ShareViewModel : BaseViewModel() {
    val TAG = "ShareViewModel"
    /**
     * Shared stream that every requestInviteAwardData call updates, whatever the caller does with
     * the returned value.
     */
    val userInviteLiveData = StateLiveData<UserInviteBean>()
    /**
     * Written from the IO dispatcher, which is why it uses the post variants.
     */
    val fillInviteCodeState = StateLiveData<Boolean>()


    /**
     * 填写邀请码
     *
     * @param inviteCode
     */
    fun fillInviteCode(inviteCode: String) {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val isSuccess = realFillInviteCode(inviteCode)
                fillInviteCodeState.postSuccess(isSuccess)
            } catch (e: ApiException) {
                fillInviteCodeState.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                fillInviteCodeState.postError(-1, e.message)
            }
        }
    }


    /**
     * 填写好友邀请码
     *
     * @param code
     * @return
     */
    fun requestFriendCodeWriter(code: String): StateLiveData<Boolean> {
        var requestFriendCodeWriterState: StateLiveData<Boolean> = StateLiveData()

        return requestFriendCodeWriterState
    }

    /**
     * 获取拉新活动数据
     *
     * @return
     */
    fun requestInviteAwardData(): StateLiveData<UserInviteBean> {
        // A new live data per call, in addition to the shared userInviteLiveData.
        var inviteAwardDataState = StateLiveData<UserInviteBean>()
        QiWuService.getInstance().getRequestAPI(ShareAPI::class.java).requestInviteAwardData(object : APICallback<UserInviteBean> {
            override fun onSuccess(userInviteBean: UserInviteBean?) {
                LogUtils.i(TAG, "获取邀请活动数据:$userInviteBean")
                // A null body is treated as an empty-data error on both targets, not as success.
                if (userInviteBean != null) {
                    inviteAwardDataState.postSuccess(userInviteBean)
                    userInviteLiveData.postSuccess(userInviteBean)
                } else {
                    handleEmptyError(inviteAwardDataState)
                    handleEmptyError(userInviteLiveData)
                }
            }

            override fun onError(error: ErrorInfo?) {
                handleError(error, inviteAwardDataState)
                handleError(error, userInviteLiveData)
            }
        })
        return inviteAwardDataState
    }


    /**
     * 针对每个好友的邀请奖励
     *
     * @param invitedUserId 被邀请人的用户ID
     * @return
     */
    fun requestFriendReward(invitedUserId: String): StateLiveData<FriendRewardBean> {
        // Per-call only; there is no shared stream for reward results.
        var friendRewardState = StateLiveData<FriendRewardBean>()
        QiWuService.getInstance().getRequestAPI(ShareAPI::class.java).requestFriendReward(invitedUserId, object : APICallback<FriendRewardBean> {
            override fun onSuccess(userInviteBean: FriendRewardBean?) {
                LogUtils.i(TAG, "获取邀请活动数据:$userInviteBean")
                if (userInviteBean != null) {
                    friendRewardState.postSuccess(userInviteBean)
                } else {
                    handleEmptyError(friendRewardState)
                }
            }

            override fun onError(error: ErrorInfo?) {
                handleError(error, friendRewardState)
            }
        })
        return friendRewardState
    }


    /**
     * 实际真正填写邀请码
     *
     * @param inviteCode
     * @return
     */
    private suspend fun realFillInviteCode(inviteCode: String): Boolean {
        // Suspends until the API callback fires and resumes it exactly once, with either a value
        // or an exception.
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(ShareAPI::class.java)
                .fillInviteCode(inviteCode, object : APICallback<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        // Only a literal true counts as success; null and false both give false.
                        continuation.resume(result == true)
                    }

                    override fun onError(error: ErrorInfo?) {
                        // Missing error info falls back to code -1 and an empty message, which
                        // fillInviteCode then posts to fillInviteCodeState.
                        continuation.resumeWithException(ApiException(error?.errorCode ?: -1, error?.errorMsg ?: ""))
                    }
                })
        }
    }

}
