/*
 * Loads the user's treasure boxes, sorts the openable ones (state 2) into five fixed levels for
 * display, and opens boxes by id while adding up their rewards. getUserWorkProcessBox refills
 * boxList and posts the grouped levels to userWorkProcessBoxData. hasUnlockBox and
 * unlockBoxes(Boolean) read boxList, so they see boxes only once that load has finished.
 * unlockBoxes(String) sends the ids, adds the returned power value to CrystalManger's crystals,
 * drops opened ids from boxList and posts the reward records to unlockBoxData. The two private
 * fetch methods turn callback requests into suspend calls that throw ApiException on a server
 * error or a null body.
 */
package com.renberia.app.module.engagement.weal

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.app.module.engagement.weal.box.TreasureBoxBean
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.engagement.UnlockBoxResponse
import com.renberia.lib.bean.engagement.UserBoxProcessRecord
import com.renberia.lib.bean.engagement.UserBoxUnlockRecord
import com.renberia.lib.bean.engagement.UserWorkProcessBoxResponse
import com.renberia.lib.livedata.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TreasureBoxViewModel : BaseViewModel() {

    val TAG = "TreasureBoxViewModel"

    /**
     * Holds the last full response, set only after boxList has been refilled from it.
     */
    var userWorkProcessBoxResponse: UserWorkProcessBoxResponse? = null

    /**
     * On success this holds exactly five entries, levels 1 to 5 in that order.
     */
    val userWorkProcessBoxData = StateLiveData<List<TreasureBoxBean>?>()

    /**
     * Receives the raw reward records returned by each unlock request.
     */
    val unlockBoxData = StateLiveData<List<UserBoxUnlockRecord>?>()

    /**
     * Holds only state-2 records from the last load; unlockBoxes(String) removes entries once they
     * are opened.
     */
    var boxList = ArrayList<UserBoxProcessRecord>()

    fun getUserWorkProcessBox() {
        // Runs on the IO dispatcher. An ApiException passes its server code to the error, and any
        // other exception is reported with code -1.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = fetchUserWorkProcessBox()
                // 先保存可以开启的宝箱
                boxList.clear()
                boxList.addAll(response.records.filter { it.state == 2 })
                userWorkProcessBoxResponse = response
                // 开始处理宝箱数据
                val list = ArrayList<TreasureBoxBean>()
                val tpbx = TreasureBoxBean(boxQuality = "普通宝箱", boxLevelId = 1)
                val jzbx = TreasureBoxBean(boxQuality = "精致宝箱", boxLevelId = 2)
                val gzbx = TreasureBoxBean(boxQuality = "珍贵宝箱", boxLevelId = 3)
                val hlbx = TreasureBoxBean(boxQuality = "华丽宝箱", boxLevelId = 4)
                val zsbx = TreasureBoxBean(boxQuality = "至尊宝箱", boxLevelId = 5)
                list.add(tpbx)
                list.add(jzbx)
                list.add(gzbx)
                list.add(hlbx)
                list.add(zsbx)
                // Entries whose boxLevelId falls outside 1 to 5 match no branch and are ignored.
                response.boxLevels.forEach {
                    when (it.boxLevelId) {
                        1 -> tpbx.boxLevelId = it.boxLevelId
                        2 -> jzbx.boxLevelId = it.boxLevelId
                        3 -> gzbx.boxLevelId = it.boxLevelId
                        4 -> hlbx.boxLevelId = it.boxLevelId
                        5 -> zsbx.boxLevelId = it.boxLevelId
                    }
                }
                // Each state-2 record is appended to its level's boxData, and the list is created
                // on that level's first record. For example, records at levels 1, 1 and 3 give
                // level 1 two entries, level 3 one entry and leave the rest null. Records at other
                // levels are dropped.
                response.records.forEach { record ->
                    if(record.state == 2){
                        when (record.boxLevelId) {
                            1 -> {
                                tpbx.boxLevelId = record.boxLevelId
                                tpbx.boxData = (tpbx.boxData ?: ArrayList()).apply { this.add(record) }
                            }
                            2 -> {
                                jzbx.boxLevelId = record.boxLevelId
                                jzbx.boxData = (jzbx.boxData ?: ArrayList()).apply { this.add(record) }
                            }
                            3 -> {
                                gzbx.boxLevelId = record.boxLevelId
                                gzbx.boxData = (gzbx.boxData ?: ArrayList()).apply { this.add(record) }
                            }
                            4 -> {
                                hlbx.boxLevelId = record.boxLevelId
                                hlbx.boxData = (hlbx.boxData ?: ArrayList()).apply { this.add(record) }
                            }
                            5 -> {
                                zsbx.boxLevelId = record.boxLevelId
                                zsbx.boxData = (zsbx.boxData ?: ArrayList()).apply { this.add(record) }
                            }
                        }
                    }

                }
                userWorkProcessBoxData.postSuccess(list)
            } catch (e: ApiException) {
                userWorkProcessBoxData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                userWorkProcessBoxData.postError(-1, e.message)
            }
        }
    }

    // 是否有宝箱状态是可以开启的(2)
    fun hasUnlockBox(): Boolean {
        LogUtils.i(TAG, "boxList:$boxList")
        // Because boxList is filled only with state-2 records, this is true whenever the list is
        // non-empty.
        boxList.forEach {
            // 状态为可以开启的(2)
            if (it.state == 2) return true
        }
        return false
    }

    // 是否可以全部开启，把每个宝箱有可以开启的id都拼一起
    fun unlockBoxes(isAllBox: Boolean): Boolean {
        LogUtils.i(TAG, "unlockBoxes:$isAllBox")
        // In all-box mode this joins every openable id; otherwise the break below stops after the
        // first openable id. With ids a and b, true gives "a,b" and false gives "a".
        val boxIdStringBuilder = StringBuilder()
        var index = 0
        for (it in boxList) {
            if (it.state == 2) {
                val boxId = it.id

                // A comma goes before every id but the first, in all-box mode only; with three
                // openable boxes a, b, c the result is "a,b,c".
                if (isAllBox && index > 0) {
                    boxIdStringBuilder.append(",")
                }
                boxIdStringBuilder.append(boxId)
                index++
            } else {
                continue
            }
            if (!isAllBox) {
                break
            }
        }
        LogUtils.i(TAG, "boxIdStringBuilder:$boxIdStringBuilder")
        unlockBoxes(boxIdStringBuilder.toString())
        // Returns true even when no id was found; the empty string is then handled by the toast in
        // unlockBoxes(String).
        return true
    }

    fun unlockBoxes(boxId: String) {
        // An empty id string, such as from an empty boxList, shows a toast and sends no request.
        if (TextUtils.isEmpty(boxId)) {
            ToastUtil.show("还未获得宝箱")
            return
        }
        LogUtils.i(TAG, "unlockBoxes:$boxId")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = fetchUnlockBoxes(boxId)
                val unlockBoxBean = UnlockBoxBean()
                // Adds up the three currency values across all returned records; for example, two
                // records with bookCurrency 10 and 5 give 15.
                response.records.forEach {
                    unlockBoxBean.bookCurrency += it.bookCurrency
                    unlockBoxBean.powerValue += it.powerValue
                    unlockBoxBean.interactionCurrency += it.interactionCurrency
                    if (it.rewardTypeId == 4) {
                        val userCouponCertMap = unlockBoxBean.userCouponCertMap ?: HashMap()
                        userCouponCertMap[it.couponCertName] =
                            (userCouponCertMap[it.couponCertName] ?: 0).plus(1)
                    } else if (it.rewardTypeId == 5) {
                        val userDiscountCertMap = unlockBoxBean.userDiscountCertMap ?: HashMap()
                        userDiscountCertMap[it.discountCertName] =
                            (userDiscountCertMap[it.discountCertName] ?: 0).plus(1)
                    }
                }
                // Adds the summed power value to the current crystals, and toInt truncates the
                // total.
                CrystalManger.getInstance()
                    .setCrystalsValue((unlockBoxBean.powerValue + CrystalManger.getInstance().crystals).toInt())
                // A comma marks the all-box request, so the whole list is cleared. A single id
                // removes only the first record with that id, and the break ends the index loop
                // right after the removal shrinks the list.
                if (boxId.contains(",")) {
                    boxList.clear()
                } else {
                    for (i in 0 until boxList.size) {
                        if (boxList[i].id == boxId) {
                            boxList.remove(boxList[i])
                            break
                        }
                    }
                }
                // The reward records are posted before playReward runs.
                unlockBoxData.postSuccess(response.records)
                playReward()
            } catch (e: ApiException) {
                unlockBoxData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                unlockBoxData.postError(-1, e.message)
            }
        }
    }

    /**
     * Wraps the callback request in a suspend call. A null body and onError both resume with an
     * ApiException, which unlockBoxes(String) catches, and a null errMsg becomes an empty message.
     */
    private suspend fun fetchUnlockBoxes(boxId: String) =
        suspendCancellableCoroutine<UnlockBoxResponse> { cont ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .unlockBoxes(
                    boxId,
                    object : APICallback<UnlockBoxResponse> {
                        override fun onSuccess(response: UnlockBoxResponse?) {
                            response?.let {
                                cont.resume(it)
                            } ?: cont.resumeWithException(ApiException(-1, "解析数据异常"))
                        }

                        override fun onError(code: Int, errMsg: String?) {
                            cont.resumeWithException(ApiException(code, errMsg ?: ""))
                        }
                    }

                )
        }

    /**
     * Wraps the box-list request in the same callback-to-suspend bridge; its failures reach the
     * catch blocks in getUserWorkProcessBox.
     */
    private suspend fun fetchUserWorkProcessBox() =
        suspendCancellableCoroutine<UserWorkProcessBoxResponse> { cont ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .getUserWorkProcessBox(
                    object : APICallback<UserWorkProcessBoxResponse> {
                        override fun onSuccess(response: UserWorkProcessBoxResponse?) {
                            response?.let {
                                cont.resume(it)
                            } ?: cont.resumeWithException(ApiException(-1, "解析数据异常"))
                        }

                        override fun onError(code: Int, errMsg: String?) {
                            cont.resumeWithException(ApiException(code, errMsg ?: ""))
                        }
                    }
                )
        }
}
