/*
 * Wraps the account and currency endpoints of the novel SDK backend: settings, value exchange,
 * trade records, certificates, welfare tasks and video-finish reports. Each method builds its path
 * with concatRequestURL and hands it to the QiWuService singleton's request, not to the instance
 * passed to the constructor. The method returns request's String? result, and the parsed response
 * goes to the callback. GET calls pass an optional map in the fifth argument, and POST calls pass
 * a JSON string in the sixth.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.BaseAPI
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.json.JsonConverter
import com.google.gson.reflect.TypeToken
import com.renberia.app.bean.account.AllUserValueExchangeSettingResponse
import com.renberia.app.bean.account.CertsResponse
import com.renberia.app.bean.account.CrystalSettingResponse
import com.renberia.app.bean.account.CurrencySettingResponse
import com.renberia.app.bean.account.GeneralUserValueExchangeResultDTO
import com.renberia.app.bean.account.RewardResponse
import com.renberia.app.bean.account.TradeResponse
import com.renberia.app.bean.account.WelfareTaskResponse

class AccountApi(qiWuService: QiWuService) : BaseAPI(qiWuService) {

    /**
     * 获取货币信息
     * */
    fun getCurrencySetting(
        callback: APICallback<CurrencySettingResponse>?,
    ): String? {
        // This is a GET with no parameter map and no body; the other arguments follow the same
        // positional pattern used throughout this class.
        return QiWuService.getInstance().request(
            "GET",
            requestURL = concatRequestURL(
                "/api/v2/sdk/novel/currency/setting"
            ),
            true,
            null,
            null,
            null,
            true,
            classOfT = CurrencySettingResponse::class.java,
            callback
        )
    }

    /**
     * 获取水晶设置
     * */
    fun getCrystalSetting(
        callback: APICallback<CrystalSettingResponse>?
    ): String? {
        return QiWuService.getInstance().request(
            "GET",
            requestURL = concatRequestURL(
                "/api/v2/sdk/novel/crystal/setting"),
            true,
            null,
            null,
            null,
            true,
            classOfT = CrystalSettingResponse::class.java,
            callback
        )
    }

    /**
     * 获取水晶跟精力值的设置
     * */
    fun getCrystalAndEnergySetting(callback: APICallback<AllUserValueExchangeSettingResponse>?): String? {
        return QiWuService.getInstance().request(
            "GET",
            requestURL = concatRequestURL(
                "/api/v2/sdk/novel/general-exchange/getAllUserValueExchangeSetting"),
            true,
            null,
            null,
            null,
            true,
            classOfT = AllUserValueExchangeSettingResponse::class.java,
            callback
        )
    }

    /**
     * 兑换
     * */
    fun exchangeCrystalOrEnergy(exchangeRuleId: String,callback: APICallback<GeneralUserValueExchangeResultDTO>?): String? {
        // The rule id is the only field, sent as a JSON body in the sixth argument rather than as
        // query parameters.
        val parameters = mapOf("exchangeRuleId" to exchangeRuleId)
        return QiWuService.getInstance().request(
            "POST",
            requestURL = concatRequestURL(
                "/api/v2/sdk/novel/general-exchange/exchange"),
            true,
            null,
            null,
            JsonConverter.toJson(parameters),
            true,
            classOfT = GeneralUserValueExchangeResultDTO::class.java,
            callback
        )
    }

    /**
     * 交易记录
     * */
    fun fetchCurrencyTradeRecords(
        currencyType:Int?,
        pageNo: Int?,
        pageSize: Int?,
        year: Int?,//2023
        month: Int?,//7
        tradeType: Int?,
        callback: APICallback<TradeResponse>?
    ): String? {
        // Null arguments are omitted rather than sent. For example, year=2023, month=7 and
        // everything else null gives the map {year=2023, month=7}.
        val parameters = mutableMapOf<String,Any>()
        currencyType?.let { parameters["currencyType"] = it }
        pageNo?.let { parameters["pageNo"] = it }
        pageSize?.let { parameters["pageSize"] = it }
        year?.let { parameters["year"] = it }

        month?.let { parameters["month"] = it }
        tradeType?.let { parameters["tradeType"] = it }

        // The filter map goes in the query-parameter slot, and the body is null.
        return QiWuService.getInstance().request(
            "GET",
            requestURL = concatRequestURL(
                "/api/v2/sdk/novel/user/currency/trade"),
            true,
            null,
            parameters,
            null,
            true,
            classOfT = TradeResponse::class.java,
            callback
        )
    }

    /**
     * 获取用户的金币,钻石,勋章信息
     * */
    fun getUserCerts(certType:Int?,callback: APICallback<CertsResponse>?): String? {
        // A null certType sends an empty map, so no certType parameter is attached at all.
        val parameters = if(certType == null) emptyMap()
        else mapOf("certType" to certType)
        return QiWuService.getInstance().request(
            "GET",
            requestURL = concatRequestURL(
                "/api/v2/sdk/novel/user/currency/certs"),
            true,
            null,
            parameters,
            null,
            true,
            classOfT = CertsResponse::class.java,
            callback
        )
    }

    /**
     * 福利任务
     * */
    fun getWelfareTaskList(callback: APICallback<WelfareTaskResponse>?): String? {
        return QiWuService.getInstance().request(
            "GET",
            requestURL = concatRequestURL(
                "/api/v2/sdk/novel/task/welfare"),
            true,
            null,
            null,
            null,
            true,
            classOfT = object : TypeToken<WelfareTaskResponse>() {}.type,
            callback
        )
    }
    /**
     * 观看视频完毕上报
     * */
    fun reportVideoFinished(source:String,sourceId : String? ,callback: APICallback<RewardResponse>?): String?{
        // mutableMapOf infers Map<String, String> from source, so only String values fit. A null
        // sourceId is simply not added, leaving a body with just source.
        val parameters = mutableMapOf("source" to source)
        sourceId?.let { parameters["sourceId"] = it }
        return QiWuService.getInstance().request(
            "POST",
            requestURL = concatRequestURL(
                "/api/v2/sdk/novel/frontend/finish",
            ),
            true,
            null,
            null,
            JsonConverter.toJson(parameters),
            true,
            classOfT = RewardResponse::class.java,
            callback
        )
    }
}
