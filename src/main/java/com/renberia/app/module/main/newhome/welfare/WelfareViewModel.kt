/*
 * Loads the welfare page's data from the engagement API and publishes each result or failure to
 * its own StateLiveData for the UI to observe. Each public method starts one separate coroutine on
 * the IO dispatcher in viewModelScope, so calls can overlap and their results arrive in whatever
 * order the requests finish. In every method an ApiException is posted with its own code and
 * message, and any other exception is posted with code -1. The activity-center list is also sorted
 * and then filtered by its display window through the two date helpers. The two reward-taking
 * calls run playReward before they post.
 */
package com.renberia.app.module.main.newhome.welfare

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.config.bean.ActivityCenterBean
import com.renberia.app.manager.config.bean.WelfareRedBean
import com.renberia.app.module.version.VersionRewardsBean
import com.renberia.lib.bean.engagement.AchievementGroup
import com.renberia.lib.bean.engagement.SignInV21QueryFrontendResponseDTO
import com.renberia.lib.bean.engagement.SignInV21TakeRewardFrontendResponseDTO
import com.renberia.lib.livedata.StateLiveData
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WelfareViewModel : BaseViewModel() {

    val TAG: String = "WelfareViewModel"
    val signInData = StateLiveData<SignInV21QueryFrontendResponseDTO>()
    val signInRewardData = StateLiveData<SignInV21TakeRewardFrontendResponseDTO>()
    val takeContinuedRewardData = StateLiveData<SignInV21TakeRewardFrontendResponseDTO>()
    val achievementGroupData = StateLiveData<List<AchievementGroup>>()
    val activityCenterData = StateLiveData<List<ActivityCenterBean>>()
    val welfareRedData = StateLiveData<WelfareRedBean>()
    val versionRewards = StateLiveData<VersionRewardsBean>()

    fun getActivityCenterData_2() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Items are sorted by ascending order, then kept only if their start time has
                // passed and their end time has not. For example, an item that started earlier and
                // ends later survives, while an item whose end time is already past is dropped.
                val result = QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                    .getActivityCenterData()
                // 1 排序
                val sortedByList =
                    result?.sortedBy { item -> item.order }
                // 2 判断是不是已开始，如果是，过滤">start_time"的活动
                val filterNotStartList =
                    sortedByList?.filter { item -> checkIfDateTimeIsExpired2(item.display_start_time) }
                // 3 已结束，则过滤“<end_time”的活动
                val filterIsEndList =
                    filterNotStartList?.filter { item -> !checkIfDateTimeIsExpired(item.display_over_time) }

                // If the API returns null, the safe-call chain stays null and this assertion
                // throws, so observers get error code -1 instead of an empty list.
                activityCenterData.postSuccess(filterIsEndList!!)

            } catch (e: ApiException) {
                activityCenterData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                activityCenterData.postError(-1, e.message)
            }
        }
    }

    /**
     * 检查日期时间是否已过期
     * @param dateTimeStr 格式为"yyyy-MM-dd HH:mm:ss"的日期字符串
     * @return true表示日期已过期，false表示未过期
     */
    private fun checkIfDateTimeIsExpired(dateTimeStr: String): Boolean {
        return try {
            // A new formatter is built on every call and parses in the device's default locale and
            // time zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            LogUtils.i(TAG, "结束时间 : :${dateTimeStr}")
            // If parse returns null the time counts as not passed. A malformed string makes parse
            // throw instead, and the catch below then returns true.
            val dateTime = sdf.parse(dateTimeStr)?.time ?: return false
            // The comparison is strict, so a time equal to the current millisecond does not count
            // as passed yet.
            val isExpired = System.currentTimeMillis() > dateTime
            LogUtils.i(TAG, "活动时间是否结束:${isExpired}")
            isExpired
        } catch (e: Exception) {
            e.printStackTrace()
            // 出现异常则算作已过期
            true
        }
    }

    /**
     * 检查日期时间是否已过期
     * @param dateTimeStr 格式为"yyyy-MM-dd HH:mm:ss"的日期字符串
     * @return true表示日期已过期，false表示未过期
     */
    private fun checkIfDateTimeIsExpired2(dateTimeStr: String): Boolean {
        // The filter uses this as "has started". A start time that fails to parse lands in the
        // catch and returns true, so that item is kept. A bad end time in the other helper also
        // returns true, but there it removes the item.
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            LogUtils.i(TAG, " 开始时间 :${dateTimeStr}")
            val dateTime = sdf.parse(dateTimeStr)?.time ?: return false
            val isExpired = System.currentTimeMillis() > dateTime
            LogUtils.i(TAG, "活动时间是否开始:${isExpired}")
            isExpired
        } catch (e: Exception) {
            e.printStackTrace()
            // 出现异常则算作已过期
            true
        }
    }

    fun getAchievementGroups() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                    .getAchievementGroups()
                // A null result makes this assertion throw, so it is posted as error -1.
                achievementGroupData.postSuccess(result!!)

            } catch (e: ApiException) {
                achievementGroupData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                achievementGroupData.postError(-1, e.message)
            }
        }
    }

    fun takeContinuedReward(targetContinuedCount: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                    .takeContinuedRewardV21(targetContinuedCount)
                // playReward runs only after the request has returned without throwing. It still
                // runs if the result is null and the next line then posts an error.
                playReward()
                takeContinuedRewardData.postSuccess(result!!)

            } catch (e: ApiException) {
                takeContinuedRewardData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                takeContinuedRewardData.postError(-1, e.message)
            }
        }
    }

    /**
     * takeSlotTypes is passed to the API unchanged; this method does not check it.
     */
    fun signInAndTakeReward(takeSlotTypes: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                    .signInAndTakeRewardV21(takeSlotTypes)
                // playReward comes before the post, as in takeContinuedReward, so the reward plays
                // before observers see the result.
                playReward()
                signInRewardData.postSuccess(result!!)
            } catch (e: ApiException) {
                signInRewardData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                signInRewardData.postError(-1, e.message)
            }
        }
    }

    fun querySignInInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = QiWuService.getInstance().getRequestAPI(EngagementApi::class.java).querySignInV21()
                signInData.postSuccess(result!!)
            } catch (e: ApiException) {
                signInData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                signInData.postError(-1, e.message)
            }
        }
    }

    fun queryWelfareData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = QiWuService.getInstance().getRequestAPI(EngagementApi::class.java).getWelfareData()
                welfareRedData.postSuccess(result!!)
            } catch (e: ApiException) {
                welfareRedData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                welfareRedData.postError(-1, e.message)
            }
        }
    }

    fun queryVersionRewards(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = QiWuService.getInstance().getRequestAPI(EngagementApi::class.java).getVersionRewardData()
                LogUtils.d("versionReward != null ${result?.bookCurrency}")
                // A null result posts nothing at all, so observers get neither a success nor an
                // error for this call.
                if (result != null) {
                    versionRewards.postSuccess(result)
                }
            } catch (e: ApiException) {
                versionRewards.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                versionRewards.postError(-1, e.message)
            }
        }
    }

}
