/*
 * Wraps payment, login, order and phone-binding HTTP endpoints as Kotlin calls on top of BaseAPI.
 * Each call builds its path with concatRequestURL and hands it to the shared QiWuService instance.
 * Request data travels either as a JSON body, serialised from a small map by JsonConverter, or as
 * a query map in the fifth argument. The three suspend functions bridge the callback API into
 * coroutines: they resume with the parsed result or throw the exception built by
 * BaseViewModel.createApiException. The remaining functions pass the caller's callback straight
 * through and return the String that request returns.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.BaseAPI
import com.dravavio.qiwuservice.CommonResponse
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.json.JsonConverter
import com.google.gson.reflect.TypeToken
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.ResponseBean
import com.renberia.app.bean.pay.UserOrder
import com.renberia.app.bean.pay.UserStatusResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Every request below is issued through QiWuService.getInstance(); the constructor's service is
 * handed only to BaseAPI.
 */
class PayApi(qiWuService: QiWuService) : BaseAPI(qiWuService) {

    /** 华为登入接口
     * POST /api/v2/sdk/harmony/login
     */
    suspend fun loginWithHuawei(code: String?): CommonResponse<Void>? =
        suspendCancellableCoroutine { continuation ->
            val map = mapOf("code" to code)
            // Unlike the other calls, this one uses requestForCommonResponse and passes the raw
            // CommonResponse class rather than a TypeToken, and the map becomes the JSON body with
            // the single key "code".
            QiWuService.getInstance().requestForCommonResponse(
                "POST",
                concatRequestURL("/api/v2/sdk/harmony/login"),
                true,
                null,
                null,
                JsonConverter.toJson(map),
                true, CommonResponse::class.java,
                object : APICallback<CommonResponse<Void>> {
                    override fun onSuccess(t: CommonResponse<Void>?) {
                        // A null response is passed on as null rather than as an error, so callers
                        // must handle a null return without any exception being thrown.
                        continuation.resume(t)
                    }

                    override fun onError(error: ErrorInfo?) {
                        // Failures surface as an exception thrown from the suspended call, so
                        // callers must catch it rather than inspect the return value.
                        continuation.resumeWithException(BaseViewModel.createApiException(error))
                    }
                })
        }

    /** 用户状态
     * GET /api/v2/sdk/jiaoyou/user/status
     */
    suspend fun getUserStatus(): UserStatusResponse =
        suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().request(
                "GET",
                concatRequestURL("/api/v2/sdk/jiaoyou/user/status"),
                true,
                null,
                null,
                null,
                true, object : TypeToken<UserStatusResponse>() {}.type,
                object : APICallback<UserStatusResponse> {
                    override fun onSuccess(t: UserStatusResponse?) {
                        // The return type is non-null, so a null body is turned into an
                        // ApiException with code -1 instead of resuming with null.
                        t?.let { continuation.resume(it) } ?: continuation.resumeWithException(
                            ApiException(-1, "数据为null")
                        )
                    }

                    override fun onError(error: ErrorInfo?) {
                        continuation.resumeWithException(BaseViewModel.createApiException(error))
                    }
                })
        }


    /**
     * GET /api/sdk/harmony/order/consume
     */
    suspend fun checkQiWuOrderDelivery(orderId: String?): Void? =
        suspendCancellableCoroutine { continuation ->
            val map = mapOf("orderId" to orderId)
            // orderId goes in the fifth argument, the query map, so a call with "123" requests the
            // path with orderId=123 as its query. Unlike every other call here, the seventh
            // argument is false.
            QiWuService.getInstance().request(
                "GET",
                concatRequestURL("/api/sdk/harmony/order/consume"),
                true,
                null,
                map,
                null,
                false,
                object : TypeToken<Void>() {}.type,
                object : APICallback<Void> {
                    override fun onSuccess(t: Void?) {
                        // t is typed Void, so success carries no data; the call only tells the
                        // caller that the server did not report an error.
                        continuation.resume(t)
                    }

                    override fun onError(error: ErrorInfo?) {
                        continuation.resumeWithException(BaseViewModel.createApiException(error))
                    }
                })
        }

    /**
     * POST /api/v2/sdk/report
     */
    fun updatePayConfigError(
        reportType: String,
        reportData: String,
        callback: APICallback<ResponseBean>?
    ): String {
        // Both values are always sent in the JSON body, for example reportType "x" and reportData
        // "y" become an object with those two keys.
        val map = mapOf("reportType" to reportType, "reportData" to reportData)
        // The String returned by request is handed back unchanged; the parsed ResponseBean reaches
        // the caller only through callback.
        return QiWuService.getInstance().request(
            "POST",
            concatRequestURL("/api/v2/sdk/report"),
            true,
            null,
            null,
            JsonConverter.toJson(map),
            true,
            object : TypeToken<ResponseBean>() {}.type,
            callback
        )
    }

    /**
     * POST /api/v2/sdk/order/skill
     */
    fun createPayOrder(
        skillId: String,
        skillTypeId: String,
        cardTime: String?,
        skillName: String,
        price: String,
        callback: APICallback<String>?
    ): String {
        // cardTime is the only optional field: a null value is sent as an empty string, so the key
        // is present in every body. All values, price included, are sent as strings.
        val map = mapOf(
            "skillId" to skillId,
            "skillTypeId" to skillTypeId,
            "cardTime" to (cardTime ?: ""),
            "skillName" to skillName,
            "price" to price
        )
        // The response is parsed as a plain String rather than into a bean.
        return QiWuService.getInstance().request(
            "POST",
            concatRequestURL("/api/v2/sdk/order/skill"),
            true,
            null,
            null,
            JsonConverter.toJson(map),
            true,
            object : TypeToken<String>() {}.type,
            callback
        )
    }

    /**
     * 绑定订单接口
     * POST /api/v2/sdk/product/bind
     */
    fun bindOhosOrder(productId: String, orderId: String, callback: APICallback<Void>?): String {
        // productId and orderId both go in the JSON body; the reply is typed Void, so only success
        // or failure reaches callback.
        val map = mapOf("productId" to productId, "orderId" to orderId)
        return QiWuService.getInstance().request(
            "POST",
            concatRequestURL("/api/v2/sdk/product/bind"),
            true,
            null,
            null,
            JsonConverter.toJson(map),
            true,
            object : TypeToken<Void>() {}.type,
            callback
        )
    }

    /**
     * 解绑订单接口
     * POST /api/v2/sdk/product/unbind
     */
    fun unBindOhosOrder(
        productId: String,
        orderId: String,
        callback: APICallback<ResponseBean>?
    ): String {
        // Sends the same body as bindOhosOrder, but to the unbind path, and the reply is parsed
        // into ResponseBean instead of Void.
        val map = mapOf("productId" to productId, "orderId" to orderId)
        return QiWuService.getInstance().request(
            "POST",
            concatRequestURL("/api/v2/sdk/product/unbind"),
            true,
            null,
            null,
            JsonConverter.toJson(map),
            true,
            object : TypeToken<ResponseBean>() {}.type,
            callback
        )
    }

    /**
     * 查询未完成订单
     * GET /api/v2/sdk/product/unfinished
     */
    fun getUnfinishedOrder(callback: APICallback<ResponseBean>?): String {
        // Takes no arguments beyond the callback; neither a query map nor a body is sent.
        return QiWuService.getInstance().request(
            "GET",
            concatRequestURL("/api/v2/sdk/product/unfinished"),
            true,
            null,
            null,
            null,
            true,
            object : TypeToken<ResponseBean>() {}.type,
            callback
        )
    }

    /**
     * 上报消耗凭证
     * POST /api/v2/sdk/harmony/product/consume
     */
    fun consume(
        inAppPurchaseData: String,
        inAppSignature: String,
        app: String,
        orderId: String,
        callback: APICallback<ResponseBean>?
    ): String {
        // The purchase data and signature are forwarded exactly as given, together with app and
        // orderId, in one JSON body; this method does not inspect them.
        val map = mapOf(
            "inAppPurchaseData" to inAppPurchaseData,
            "inAppSignature" to inAppSignature,
            "app" to app,
            "orderId" to orderId
        )
        return QiWuService.getInstance().request(
            "POST",
            concatRequestURL("/api/v2/sdk/harmony/product/consume"),
            true,
            null,
            null,
            JsonConverter.toJson(map),
            true,
            object : TypeToken<ResponseBean>() {}.type,
            callback
        )
    }

    /**
     * 确认购买
     * POST /api/v2/sdk/harmony/purchase/confirm
     */
    fun purchaseConfirm(app: String, orderId: String, callback: APICallback<ResponseBean>?): String {
        // Sends only app and orderId, whereas consume also carries the purchase data and
        // signature.
        val map = mapOf("app" to app, "orderId" to orderId)
        return QiWuService.getInstance().request(
            "POST",
            concatRequestURL("/api/v2/sdk/harmony/purchase/confirm"),
            true,
            null,
            null,
            JsonConverter.toJson(map),
            true,
            object : TypeToken<ResponseBean>() {}.type,
            callback
        )
    }

    /**
     * POST /api/v2/sdk/user/phone/code {phone}: sends a binding code to the phone by SMS.
     */
    fun sendBindPhoneCode(phone: String, callback: APICallback<Void>?): String =
        QiWuService.getInstance().request("POST", concatRequestURL("/api/v2/sdk/user/phone/code"), true, null, null,
            JsonConverter.toJson(mapOf("phone" to phone)), true, Void::class.java, callback)

    /**
     * POST /api/v2/sdk/user/phone/bind {phone, code}: binds the phone to the current user.
     */
    fun bindPhone(phone: String, code: String, callback: APICallback<Void>?): String =
        QiWuService.getInstance().request("POST", concatRequestURL("/api/v2/sdk/user/phone/bind"), true, null, null,
            JsonConverter.toJson(mapOf("phone" to phone, "code" to code)), true, Void::class.java, callback)

    /**
     * GET /api/v2/sdk/order/list?kind=: the user's orders of one kind (AllOrder, CompleteOrder).
     */
    fun getOrders(kind: String, callback: APICallback<List<UserOrder>>?): String =
        QiWuService.getInstance().request("GET", concatRequestURL("/api/v2/sdk/order/list"), true, null, mapOf("kind" to kind),
            null, true, object : TypeToken<List<UserOrder>>() {}.type, callback)
}
