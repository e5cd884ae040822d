/*
 * Queries and spends chat energy through two POST endpoints under chatExtraLogic, both parsed into
 * ChatExtraLogicResult. Unlike the other API classes, these callbacks are non-null and the methods
 * return a non-null String.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.BaseAPI
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.bean.energy.ChatExtraLogicResult
import com.renberia.app.bean.energy.PopupStrategyKey
import com.renberia.lib.utils.GsonUtil

/**
 * 精力接口
 * */
class EnergyApi(qiWuService: QiWuService): BaseAPI(qiWuService){
    


    /**
     * 查询精力
     */
     fun queryChatEnergy(
        callback: APICallback<ChatExtraLogicResult>
    ): String {
        // This is a POST with no query map and no body.
        return QiWuService.getInstance().request(
            "POST",
            requestURL = concatRequestURL(
                "/api/v2/sdk/novel/chatExtraLogic/query"
            ), true, null, null, null, true, classOfT = ChatExtraLogicResult::class.java,
            callback
        )
    }


    /**
     * 处理精力接口
     */
    fun costChatEnergy(popupStrategyKey: PopupStrategyKey, callback: APICallback<ChatExtraLogicResult>): String {
        val parameters = mutableMapOf<String,Any>()
        // Only the strategy's key string is sent, so the body is a JSON object with a single
        // popupStrategyKey field, built by GsonUtil.
        parameters.set("popupStrategyKey", popupStrategyKey.key)
        return QiWuService.getInstance().request(
            "POST",
            requestURL = concatRequestURL(
                "/api/v2/sdk/novel/chatExtraLogic/multiHandle"),
            true,
            null,
            null,
            GsonUtil.toJson(parameters),
            true,
            classOfT = ChatExtraLogicResult::class.java,
            callback
        )
    }
}
