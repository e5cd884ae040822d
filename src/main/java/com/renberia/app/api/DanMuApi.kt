/*
 * Wraps the bullet-comment endpoints: channel settings, querying a work's pool, posting, liking
 * and complaining. Every call goes through the QiWuService singleton with a path from
 * concatRequestURL and returns request's String?. The reply is parsed into the given view class
 * and delivered to the callback. Unlike the filtering in AccountApi, these methods put every key
 * into their maps even when the argument is null.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.BaseAPI
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.json.JsonConverter
import com.renberia.app.bean.danmu.DanMuChannelSettingView
import com.renberia.app.bean.danmu.DanMuUserProfileView
import com.renberia.app.bean.danmu.NovelDanMuPoolView
import com.renberia.app.bean.danmu.NovelDanmu
import com.renberia.app.bean.danmu.RequestType

/**
 * 弹幕api
 * */
class DanMuApi(qiWuService: QiWuService) :
    BaseAPI(qiWuService) {


    /**
     * 获取弹幕渠道配置
     * */
    fun getDanMuChannelSetting(callback: APICallback<DanMuChannelSettingView>?): String? {
        return QiWuService.getInstance().request(
            "GET",
            requestURL = concatRequestURL(
                "/api/v2/sdk/novel/danmu/setting",
            ), true, null, null, null, true,
            classOfT = DanMuChannelSettingView::class.java, callback
        )
    }

    /**
     * 查询弹幕
     * */
    fun getDanmu(workName: String?, callback: APICallback<NovelDanMuPoolView>?): String? {
        // workName is placed in the query map even when it is null, so the map then holds a null
        // value.
        return QiWuService.getInstance().request(
            "GET",
            requestURL = concatRequestURL(
                "/api/v2/sdk/novel/danmu/query"
            ), true, null, mapOf("workName" to workName), null, true,
            classOfT = NovelDanMuPoolView::class.java, callback
        )
    }


    /**
     * 发送弹幕
     * */
    fun postDanmu(
        workName: String?,
        plotId: String?,
        content: String?,
        callback: APICallback<NovelDanmu>?
    ): String? {
        // All three keys are always present in the body map, including any that are null; the map
        // is serialized by JsonConverter as the POST body.
        val parameters = mapOf("workName" to workName, "plotId" to plotId, "content" to content)
        return QiWuService.getInstance().request(
            "POST",
            requestURL = concatRequestURL(
                "/api/v2/sdk/novel/danmu/post",
            ),
            true,
            null,
            null,
            JsonConverter.toJson(parameters),
            true,
            classOfT = NovelDanmu::class.java,
            callback
        )
    }

    /**
     * 点赞弹幕
     * */
    fun likeDanmu(
        workName: String?,
        danmuId: String?,
        type: RequestType?,
        callback: APICallback<DanMuUserProfileView>?
    ): String? {
        // The enum's type property is sent, not the enum itself. A null RequestType puts null
        // under "type".
        val parameters = mapOf("workName" to workName, "danmuId" to danmuId, "type" to type?.type)
        return QiWuService.getInstance().request(
            "POST",
            requestURL = concatRequestURL(
                "/api/v2/sdk/novel/danmu/like",
            ),
            true,
            null,
            null,
            JsonConverter.toJson(parameters),
            true,
            classOfT = DanMuUserProfileView::class.java,
            callback
        )
    }

    /**
     * 举报弹幕
     * */
    fun reportDanmu(
        workName: String?,
        danmuId: String?,
        banUser: Boolean,
        complaintReasons: List<String>?,
        callback: APICallback<NovelDanMuPoolView>?
    ): String? {
        // The explicit <String, Any?> type is needed because the values mix nullable Strings, a
        // Boolean and a nullable List.
        val parameters =
            mapOf<String,Any?>(
                "workName" to workName,
                "danmuId" to danmuId,
                "banUser" to banUser,
                "complaintReasons" to complaintReasons
            )

        // The complaint response is parsed as a NovelDanMuPoolView, the same type that getDanmu
        // returns.
        return QiWuService.getInstance().request(
            "POST",
            requestURL = concatRequestURL(
                "/api/v2/sdk/novel/danmu/complaint"
            ),
            true,
            null,
            null,
            JsonConverter.toJson(parameters),
            true,
            classOfT = NovelDanMuPoolView::class.java,
            callback
        )
    }
}
