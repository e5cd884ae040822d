/*
 * Loads VIP purchase data and user subscription status in coroutines on the IO dispatcher and
 * publishes each outcome to a StateLiveData as success or error. buyVipCoroutine turns the
 * callback-based buyVip request into a suspend call. getBuyVip keeps the result, sorts its prices
 * and posts it. querySharePayState does not post to LiveData; it passes the order confirmation
 * result straight to the caller's listener. getUserStatus matches the returned subscription
 * product IDs against the configured pay types and fills in their names before posting.
 */
package com.renberia.app.module.pay

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.storyapi.order.OrderAPI
import com.dravavio.storyapi.order.OrderConfirm
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.api.MobileAPI
import com.renberia.app.api.PayApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.pay.PayTypeID
import com.renberia.app.bean.pay.UserStatusResponse
import com.renberia.app.manager.config.NewAppConfigManger
import com.renberia.lib.livedata.StateLiveData
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PayViewModel : BaseViewModel() {
    val TAG = "PayViewModel"
    val buyVipLiveData = StateLiveData<SkillPayData>()
    val huaWeiPayLiveData = StateLiveData<Boolean>()
    val userStatusData = StateLiveData<UserStatusResponse>()

    private var buyVipData: SkillPayData? = null

    var isPaying: Boolean = false

    fun setBuyVipData(skillPayData: SkillPayData?) {
        this.buyVipData = skillPayData
    }

    fun getBuyVipData(): SkillPayData? {
        return buyVipData
    }

    /**
     * ApiException failures post their own code and message, and any other exception posts -1 with
     * its message or a fixed fallback text.
     */
    fun getBuyVip() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val skillPayData = buyVipCoroutine()
                setBuyVipData(skillPayData)
                val list = skillPayData.mergedSkillPrice
                // Replaces mergedSkillPrices with a copy sorted ascending by order, so orders 3,
                // 1, 2 become 1, 2, 3. The object saved by setBuyVipData is the same one being
                // changed here, so it also sees the sorted list.
                skillPayData.mergedSkillPrices = list.sortedWith(compareBy { it.order })
                buyVipLiveData.postSuccess(skillPayData)
            } catch (e: ApiException) {
                buyVipLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                buyVipLiveData.postError(-1, e.message ?: "未知错误")
            }
        }
    }

    fun querySharePayState(orderId: String, onPayListener: PayBusiness.OnQueryPayStateListener) {
        QiWuService.getInstance().getRequestAPI(OrderAPI::class.java)
            .confirmPay(orderId, object :APICallback<OrderConfirm> {
                override fun onSuccess(confirm: OrderConfirm?) {
                    confirm?.run {
                        // A null confirm, or a mark other than 0 or 1, calls neither listener
                        // method, so the caller gets no answer at all.
                        when (mark) {
                            0-> {
                                onPayListener.onPayFail(ErrorInfo("订单支付失败",null,null,null))
                            }
                            1-> {
                                onPayListener.onQueryPaySuccess(orderId)
                            }
                        }
                    }
                }

                override fun onError(error: ErrorInfo) {
                    LogUtils.i("queryPayState error = ${error.info}")
                    onPayListener.onPayFail(error)
                }
            })
    }

    //获取华为sub订阅状态
    fun getUserStatus(weakReference: WeakReference<Activity>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = QiWuService.getInstance().getRequestAPI(PayApi::class.java).getUserStatus()
                val idWrapper = NewAppConfigManger.getInstance().getHuaWeiPayConfig()
                val idList = idWrapper?.typeID?: mutableListOf()
                val huaweiSubProductNameList = mutableListOf<String>()
                val huaweiSubProductIdList = response.huaweiSubProductId

                if (huaweiSubProductIdList != null) {
                    // Each returned ID is checked against every config entry. For IDs [a] and
                    // entries {a, subscribed, "X"} and {a, not subscribed, "Y"}, the result is
                    // ["X"]. If several subscribed entries share one ID, each of them adds its
                    // name.
                    huaweiSubProductIdList.forEach { subId ->
                        idList.forEach { pay ->
                            if (pay == null) {
                                // This leaves only the inner lambda, so null entries are skipped
                                // and the loop goes on with the next entry.
                                return@forEach
                            }
                            if (subId == pay.productID && pay!!.isSubscribe) {
                                huaweiSubProductNameList.add(pay.payType!!)
                            }
                        }
                    }
                    // The names are set only when the response has an ID list; otherwise
                    // huaweiSubProductName is posted as the server returned it.
                    response.huaweiSubProductName = huaweiSubProductNameList
                }
                userStatusData.postSuccess(response)
            } catch (e: ApiException) {
                userStatusData.postError(e.code, e.msg)
            } catch (e: Exception) {
                userStatusData.postError(-1, e.message)
            }
        }

    }

    /**
     * Resumes exactly once per callback. Null data fails with ApiException code -11, and errors
     * are converted through createApiException, so both reach getBuyVip's catch blocks.
     */
    private suspend fun buyVipCoroutine(): SkillPayData = suspendCancellableCoroutine { cont ->
        QiWuService.getInstance().getRequestAPI(MobileAPI::class.java)
            .buyVip(object : APICallback<SkillPayData?> {
                override fun onSuccess(data: SkillPayData?) {
                    if (data == null) {
                        // The return keeps the continuation from also being resumed with null
                        // data.
                        cont.resumeWithException(ApiException(-11, "数据为空"))
                        return
                    }
                    cont.resume(data)
                }

                override fun onError(error: ErrorInfo?) {
                    cont.resumeWithException(BaseViewModel.createApiException(error))
                }
            })
    }
}
