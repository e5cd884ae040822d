/*
 * Wraps each argue-battle mini-game endpoint in a method that sends a POST through the QiWuService
 * singleton and delivers the parsed reply to the caller's APICallback. Each path is passed through
 * concatRequestURL from BaseAPI before the request is made. Every method passes the same fixed
 * flag arguments. The methods differ only in the path, in whether a parameter map is serialized
 * with JsonConverter, and in the reply type. The value returned by request is handed back
 * unchanged as each method's String? result.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.BaseAPI
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.json.JsonConverter
import com.google.gson.reflect.TypeToken
import com.renberia.app.bean.fight.AllSectionResponse
import com.renberia.app.bean.fight.GameTeamAnalyseResponse
import com.renberia.app.bean.fight.InGameResponse

class FightApi(qiWuService: QiWuService) : BaseAPI(qiWuService) {

    /**
     * Sends no parameters: all three slots after the first flag are null. gamePayForUnlock,
     * gameContinue and getAllSections fill them the same way.
     */
    fun gameUserSkip(callback: APICallback<InGameResponse>?): String? {
        val path = "/api/v2/sdk/novel/mini-games/argue-battle/gameUserSkip"
        return QiWuService.getInstance().request(
            "POST", concatRequestURL(path), true,
            null, null, null,
            true, object : TypeToken<InGameResponse>() {}.type, callback
        )
    }

    fun gamePayForUnlock(callback: APICallback<InGameResponse>?): String? {
        val path = "/api/v2/sdk/novel/mini-games/argue-battle/gamePayForUnlock"
        return QiWuService.getInstance().request(
            "POST", concatRequestURL(path), true,
            null, null, null,
            true, object : TypeToken<InGameResponse>() {}.type, callback
        )
    }

    fun gameUserAction(userText: String, callback: APICallback<InGameResponse>?): String? {
        val path = "/api/v2/sdk/novel/mini-games/argue-battle/gameUserAction"
        // allowAutoUnlockOption is always sent as true, so the caller controls only userText. No
        // check is made here, so an empty string is sent as it is.
        val param = mapOf("userText" to userText, "allowAutoUnlockOption" to true)
        // The anonymous TypeToken subclass keeps the generic type at runtime so Gson can parse the
        // reply into InGameResponse. A new subclass instance is built on every call.
        return QiWuService.getInstance().request(
            "POST", concatRequestURL(path), true,
            null, null, JsonConverter.toJson(param),
            true, object : TypeToken<InGameResponse>() {}.type, callback
        )
    }

    fun gameContinue(callback: APICallback<InGameResponse>?): String? {
        val path = "/api/v2/sdk/novel/mini-games/argue-battle/gameContinue"
        return QiWuService.getInstance().request(
            "POST", concatRequestURL(path), true,
            null, null, null,
            true, object : TypeToken<InGameResponse>() {}.type, callback
        )
    }

    fun gameStart(
        stageId: String,
        sectionId: String,
        cardIds: List<String>,
        callback: APICallback<InGameResponse>?
    ): String? {
        val path = "/api/v2/sdk/novel/mini-games/argue-battle/gameStart"
        // allowAutoRestart is fixed to true. cardIds is put into the map as given, with no check
        // for an empty list or duplicate ids.
        val param = mapOf(
            "stageId" to stageId,
            "sectionId" to sectionId,
            "cardIds" to cardIds,
            "allowAutoRestart" to true,
        )
        return QiWuService.getInstance().request(
            "POST", concatRequestURL(path), true,
            null, null, JsonConverter.toJson(param),
            true, object : TypeToken<InGameResponse>() {}.type, callback
        )
    }

    /**
     * This is the only call whose reply is parsed as GameTeamAnalyseResponse. withRecommend is the
     * one flag in this class that the caller chooses.
     */
    fun gameTeamAnalyse(
        sectionId: String,
        stageId: String,
        previewCardIds: List<String>,
        withRecommend: Boolean,
        callback: APICallback<GameTeamAnalyseResponse>?
    ): String? {
        val path = "/api/v2/sdk/novel/mini-games/argue-battle/gameTeamAnalyse"
        val param = mapOf(
            "sectionId" to sectionId,
            "stageId" to stageId,
            "previewCardIds" to previewCardIds,
            "withRecommend" to withRecommend,
        )
        return QiWuService.getInstance().request(
            "POST", concatRequestURL(path), true,
            null, null, JsonConverter.toJson(param),
            true, object : TypeToken<GameTeamAnalyseResponse>() {}.type, callback
        )
    }

    /**
     * Parsed as AllSectionResponse; otherwise the request has the same shape as gameUserSkip.
     */
    fun getAllSections(callback: APICallback<AllSectionResponse>?): String? {
        val path = "/api/v2/sdk/novel/mini-games/argue-battle/getAllSection"
        return QiWuService.getInstance().request(
            "POST", concatRequestURL(path), true,
            null, null, null,
            true, object : TypeToken<AllSectionResponse>() {}.type, callback
        )
    }

}
