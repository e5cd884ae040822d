package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.BaseAPI
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.storyapi.StoryInfo
import com.dravavio.tool.json.JsonConverter
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.words.CheckLoveResponse
import com.renberia.app.bean.words.FavoriteCountPayload
import com.renberia.app.bean.words.NumPayload
import com.renberia.app.bean.words.UnlockSuccessBean
import com.renberia.app.bean.words.UnlockWordBean
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A work seen from the chat: its info, likes and favourites, and unlocking paid words. The suspend
 * functions throw the ApiException of BaseViewModel.createApiException on an error.
 */
class WordsAPI(qiWuService: QiWuService) : BaseAPI(qiWuService) {

    /** GET /api/v2/sdk/novel/works/info?workName= */
    suspend fun queryStoryInfo(workName: String?): StoryInfo? =
        await("GET", "/api/v2/sdk/novel/works/info", workName, StoryInfo::class.java)

    /** GET /api/v2/sdk/novel/works/love?workName=: whether the user likes the work. */
    suspend fun checkLove(workName: String?): CheckLoveResponse? =
        await("GET", "/api/v2/sdk/novel/works/love", workName, CheckLoveResponse::class.java)

    /** POST /api/v2/sdk/novel/works/love/add {workName} */
    suspend fun addLove(workName: String?) {
        await<Void>("POST", "/api/v2/sdk/novel/works/love/add", workName, Void::class.java)
    }

    /** POST /api/v2/sdk/novel/works/love/cancel {workName} */
    suspend fun cancelLove(workName: String?) {
        await<Void>("POST", "/api/v2/sdk/novel/works/love/cancel", workName, Void::class.java)
    }

    /** GET /api/v2/sdk/novel/works/fav/count?workName= */
    suspend fun queryFavoriteCount(workName: String?): FavoriteCountPayload? =
        await("GET", "/api/v2/sdk/novel/works/fav/count", workName, FavoriteCountPayload::class.java)

    /** POST /api/v2/sdk/novel/works/fav/add {workName}: keep the work as favourite (chat title). */
    suspend fun addFavorite(workName: String?) {
        await<Void>("POST", "/api/v2/sdk/novel/works/fav/add", workName, Void::class.java)
    }

    /** POST /api/v2/sdk/novel/works/fav/cancel {workName} */
    suspend fun cancelFavorite(workName: String?) {
        await<Void>("POST", "/api/v2/sdk/novel/works/fav/cancel", workName, Void::class.java)
    }

    /** GET /api/v2/sdk/novel/works/love/count?workName= */
    suspend fun queryLoveCount(workName: String?): NumPayload? =
        await("GET", "/api/v2/sdk/novel/works/love/count", workName, NumPayload::class.java)

    /** POST /api/v2/sdk/novel/words/unlock {words} */
    fun requestUnlockWord(words: String?, callback: APICallback<UnlockSuccessBean>?): String =
        QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/words/unlock"), true, null, null,
            JsonConverter.toJson(mapOf("words" to words)), true, UnlockSuccessBean::class.java, callback
        )

    /** GET /api/v2/sdk/novel/words/unlock/record: today's and this week's unlocks. */
    fun requestUnlockWordRecord(callback: APICallback<UnlockWordBean>?): String =
        QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/words/unlock/record"), true, null, null,
            null, true, UnlockWordBean::class.java, callback
        )

    /** A GET sends the work name as a query, a POST as a JSON body. */
    private suspend fun <T> await(method: String, path: String, workName: String?, type: Type): T? =
        suspendCancellableCoroutine { continuation ->
            val work = mapOf("workName" to workName)
            QiWuService.getInstance().request(
                method, concatRequestURL(path), true, null, if (method == "GET") work else null,
                if (method == "GET") null else JsonConverter.toJson(work), true, type,
                object : APICallback<T> {
                    override fun onSuccess(t: T?) {
                        continuation.resume(t)
                    }

                    override fun onError(error: ErrorInfo?) {
                        continuation.resumeWithException(BaseViewModel.createApiException(error))
                    }
                })
        }
}
