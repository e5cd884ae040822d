/*
 * Backs a treasure-box screen: it loads per-level box counts, opens boxes by level and unlocks
 * pending boxes, posting each result to its own StateLiveData. Each public call launches on
 * viewModelScope with Dispatchers.IO, and the private suspend helpers wrap callback-style
 * EngagementApi requests with suspendCancellableCoroutine, so a null body or an ErrorInfo surfaces
 * as an ApiException. An ApiException is posted with its own code and message, and any other
 * exception is posted with code -1. boxList is shared state: hasUnlockBox and the Boolean
 * unlockBoxes read it to pick records with state 2, and the String unlockBoxes prunes it after a
 * successful unlock.
 */
package com.renberia.app.module.engagement.weal

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.app.module.engagement.weal.box.TreasureBoxBean
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.engagement.GeneralBoxSettingDTO
import com.renberia.lib.bean.engagement.OpenAndTakeResponse
import com.renberia.lib.bean.engagement.UnlockBoxResponse
import com.renberia.lib.bean.engagement.UserBoxProcessRecord
import com.renberia.lib.bean.engagement.UserBoxUnlockRecord
import com.renberia.lib.bean.engagement.UserWorkProcessBoxResponse
import com.renberia.lib.bean.engagement.ViewAllBoxResponse
import com.renberia.lib.livedata.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TemporaryBoxViewModel : BaseViewModel() {
    val TAG = "TreasureBoxViewModel"
    /**
     * Receives exactly seven beans in a fixed order on success, or an error code and message on
     * failure.
     */
    val userWorkProcessBoxData = StateLiveData<List<TreasureBoxBean>>()
    val unlockBoxData = StateLiveData<List<UserBoxUnlockRecord>>()
    /**
     * Set from getGeneralBoxSetting inside getUserWorkProcessBox; stays null until that call
     * succeeds and keeps its old value when a later call fails.
     */
    var userWorkProcessBoxResponse: GeneralBoxSettingDTO? = null
    /**
     * Records scanned by the unlock methods; only entries whose state is 2 are picked as unlock
     * candidates.
     */
    var boxList = ArrayList<UserBoxProcessRecord>()
    val openBoxLiveData = StateLiveData<OpenAndTakeResponse>()

    fun getUserWorkProcessBox() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The realtime request runs first, so if it fails the catch posts the error before
                // boxList is cleared or the settings are requested.
                val mBoxList = fetchAllBoxRealtimeInfo().list
                boxList.clear()

                val api = QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                userWorkProcessBoxResponse = api.getGeneralBoxSetting()

                // Always holds all seven beans in this order, even when the response lists no
                // boxes; a bean with no matching record keeps its constructor values.
                val list = ArrayList<TreasureBoxBean>()

                val normalTreasureBox = TreasureBoxBean("普通宝箱", 1)
                val exquisiteTreasureBox = TreasureBoxBean("精致宝箱", 2)
                val preciousTreasureBox = TreasureBoxBean("珍贵宝箱", 3)
                val gorgeousTreasureBox = TreasureBoxBean("华丽宝箱", 4)
                val premiumTreasureBox = TreasureBoxBean("至尊宝箱", 5)
                val levelPassTreasureBox = TreasureBoxBean("闯关宝箱", 6)
                val compTreasureBox = TreasureBoxBean("竞技宝箱", 7)

                list.add(normalTreasureBox)
                list.add(exquisiteTreasureBox)
                list.add(preciousTreasureBox)
                list.add(gorgeousTreasureBox)
                list.add(premiumTreasureBox)
                list.add(levelPassTreasureBox)
                list.add(compTreasureBox)

                for (box in mBoxList) {
                    // Codes 1 to 5 go to the first five beans, and 101 and 102 go to the sixth and
                    // seventh. For example, a record with code 101 and amount 3 sets the sixth
                    // bean's boxLevelId to 101 and its count to 3. Other codes are ignored, and
                    // when a code repeats the last record wins.
                    when (box.boxLevelTypeCode) {
                        1 -> {
                            normalTreasureBox.boxLevelId = box.boxLevelTypeCode
                            normalTreasureBox.count = box.amount
                        }
                        2 -> {
                            exquisiteTreasureBox.boxLevelId = box.boxLevelTypeCode
                            exquisiteTreasureBox.count = box.amount
                        }
                        3 -> {
                            preciousTreasureBox.boxLevelId = box.boxLevelTypeCode
                            preciousTreasureBox.count = box.amount
                        }
                        4 -> {
                            gorgeousTreasureBox.boxLevelId = box.boxLevelTypeCode
                            gorgeousTreasureBox.count = box.amount
                        }
                        5 -> {
                            premiumTreasureBox.boxLevelId = box.boxLevelTypeCode
                            premiumTreasureBox.count = box.amount
                        }
                        101 -> {
                            levelPassTreasureBox.boxLevelId = box.boxLevelTypeCode
                            levelPassTreasureBox.count = box.amount
                        }
                        102 -> {
                            compTreasureBox.boxLevelId = box.boxLevelTypeCode
                            compTreasureBox.count = box.amount
                        }
                    }
                }

                userWorkProcessBoxData.postSuccess(list)

            } catch (e: ApiException) {
                // Keeps the server-side code and message so observers can tell API failures apart
                // from local ones.
                userWorkProcessBoxData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any non-API failure, including a failed settings request, is reported with code
                // -1.
                userWorkProcessBoxData.postError(-1, e.message)
            }
        }
    }

    /**
     * Opens amount boxes of the given level type and posts either the response or an error to
     * openBoxLiveData.
     */
    fun openBox(
        boxLevelTypeCode: Int,
        amount: Int
        ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = openBoxCoroutine(boxLevelTypeCode, amount)
                openBoxLiveData.postSuccess(response)
            } catch (e: ApiException) {
                openBoxLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                // Falls back to a fixed message when the exception carries none, so the posted
                // error always has text.
                openBoxLiveData.postError(-1, e.message ?: "未知错误")
            }
        }
    }

    private suspend fun openBoxCoroutine(
        boxTypeCode: Int,
        amount: Int
    ): OpenAndTakeResponse {
        // Suspends until the callback fires, turning a successful body into the return value and
        // any failure into a thrown exception that openBox catches.
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .openBox(boxTypeCode, amount, object : APICallback<OpenAndTakeResponse> {
                    override fun onSuccess(response: OpenAndTakeResponse?) {
                        if (response != null) {
                            continuation.resume(response)
                        } else {
                            // A success callback with a null body is treated as failure with code
                            // -11, the same code the other fetch helpers use.
                            continuation.resumeWithException(
                                ApiException(-11, "数据为空")
                            )
                        }
                    }

                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(createApiException(error))
                    }
                })
        }
    }

    /**
     * Returns true as soon as one record has state 2; an empty list returns false.
     */
    fun hasUnlockBox(): Boolean {
        LogUtils.i(TAG, "boxList:" + boxList)
        for (box in boxList) {
            if (box.state == 2) {
                return true
            }
        }
        return false
    }

    /**
     * Collects ids of state-2 records. With isAllBox true, ids a and b give "a,b"; with isAllBox
     * false only "a" is taken. If no record has state 2 the string is empty and the String
     * overload only shows a toast.
     */
    fun unlockBoxes(isAllBox: Boolean): Boolean {

        LogUtils.i(TAG, "unlockBoxes:" + isAllBox)

        val int = StringBuilder()
        var i = 0

        for (box in boxList) {
            if (box.state == 2) {
                // A comma goes in only between ids, and only in all-box mode, so a single id never
                // contains one.
                if (isAllBox && i > 0) {
                    int.append(",")
                }
                int.append(box.id)
                i++
                if (!isAllBox) {
                    // In single-box mode the loop stops after the first eligible record.
                    break
                }
            }
        }

        LogUtils.i(TAG, "boxIdStringBuilder:" + int)

        unlockBoxes(int.toString())

        // Returns true whatever was found, so callers cannot use the result to tell whether a
        // request was sent.
        return true

    }

    /**
     * 多个宝箱ID以逗号分隔
     */
    fun unlockBoxes(boxId: String) {
        // An empty id string skips the request entirely and goes to the toast branch.
        if (!TextUtils.isEmpty(boxId)) {
            LogUtils.i(TAG, "unlockBoxes:" + boxId)
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val response = fetchUnlockBoxes(boxId)

                    val bean = UnlockBoxBean()
                    // Sums the three currency fields across all returned records, for example
                    // power values 10 and 20 give 30.
                    for (reward in response.records) {
                        bean.bookCurrency += reward.bookCurrency
                        bean.powerValue += reward.powerValue
                        bean.interactionCurrency += reward.interactionCurrency
                        // Type 4 rewards are tallied by coupon cert name and type 5 by discount
                        // cert name; a name seen for the first time starts at 0 and becomes 1.
                        if (reward.rewardTypeId == 4) {
                            var userCouponCertMap = bean.userCouponCertMap
                            if (userCouponCertMap == null) {
                                userCouponCertMap = HashMap()
                            }
                            var count = userCouponCertMap[reward.couponCertName]
                            if (count == null) {
                                count = 0
                            }
                            count++
                            userCouponCertMap.put(reward.couponCertName, count)
                        } else if (reward.rewardTypeId == 5) {
                            var userDiscountCertMap = bean.userDiscountCertMap
                            if (userDiscountCertMap == null) {
                                userDiscountCertMap = HashMap()
                            }
                            var count = userDiscountCertMap[reward.discountCertName]
                            if (count == null) {
                                count = 0
                            }
                            count++
                            userDiscountCertMap.put(reward.discountCertName, count)
                        }
                    }
                    // Adds the summed power value to the current crystal count, for example 100
                    // plus 30 gives 130, converted with toInt().
                    CrystalManger.getInstance()
                        .setCrystalsValue(
                            (bean.powerValue + CrystalManger.getInstance()
                                .crystals).toInt()
                        )

                    // A single id removes just that record, while any comma-separated request
                    // clears the whole list, including records that were not part of the request.
                    if (!boxId.contains(",")) {
                        // 删除该次开启的宝箱
                        for (i in 0 until boxList.size) {
                            val userBoxProcessRecord: UserBoxProcessRecord = boxList[i]
                            // Stops after the first match, which also keeps the index loop from
                            // reading past the list after the removal.
                            if (userBoxProcessRecord.id.equals(boxId)) {
                                boxList.remove(userBoxProcessRecord)
                                break
                            }
                        }
                    } else {
                        // 清空宝箱处理记录表
                        boxList.clear()
                    }

                    // Posts only after boxList has been pruned, so an observer that calls
                    // hasUnlockBox sees the updated state; playReward follows.
                    unlockBoxData.postSuccess(response.records)
                    playReward()

                } catch (e: ApiException) {
                    unlockBoxData.postError(e.code, e.msg)
                } catch (e: Exception) {
                    e.printStackTrace()
                    unlockBoxData.postError(-1, e.message)
                }
            }
        } else {
            // Shown whenever the id string is empty, including when the Boolean overload found no
            // state-2 record.
            ToastUtil.show("还未获得宝箱")
        }

    }

    /**
     * Sends the comma-separated ids and resumes with the unlock response, or throws an
     * ApiException for a null body or an ErrorInfo.
     */
    private suspend fun fetchUnlockBoxes(
        boxIds: String
    ): UnlockBoxResponse {
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .unlockBoxes(boxIds, object : APICallback<UnlockBoxResponse> {
                    override fun onSuccess(t: UnlockBoxResponse?) {
                        if (t != null) continuation.resume(t) else continuation.resumeWithException(
                            ApiException(-11, "数据为空")
                        )
                    }

                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(createApiException(error))
                    }
                })
        }
    }

    /**
     * Wraps the realtime box query that getUserWorkProcessBox uses, with the same null and error
     * handling as the other helpers.
     */
    private suspend fun fetchAllBoxRealtimeInfo(): ViewAllBoxResponse {
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .queryAllBoxRealtimeInfo(object : APICallback<ViewAllBoxResponse> {
                    override fun onSuccess(t: ViewAllBoxResponse?) {
                        if (t != null) continuation.resume(t) else continuation.resumeWithException(
                            ApiException(-11, "数据为空")
                        )
                    }

                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(createApiException(error))
                    }
                })
        }
    }

    /**
     * Follows the same callback-to-suspend pattern for the per-user process box request.
     */
    @Deprecated("")
    private suspend fun fetchUserWorkProcessBox(): UserWorkProcessBoxResponse {
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .getUserWorkProcessBox(object : APICallback<UserWorkProcessBoxResponse> {
                    override fun onSuccess(t: UserWorkProcessBoxResponse?) {
                        if (t != null) continuation.resume(t) else continuation.resumeWithException(
                            ApiException(-11, "数据为空")
                        )
                    }

                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(createApiException(error))
                    }
                })
        }
    }
}
