/*
 * Turns the callback-based danmu requests of QiWuService's DanMuApi into suspend functions, and
 * keeps the channel settings and the danmu pool of a work cached on the instance. Each request
 * method suspends in suspendCancellableCoroutine and resumes with the callback's data, or throws
 * an ApiException that carries the callback's error code and message. getDanMuSettingData and
 * getPlotIdDanMuList fetch only while their cached field is empty, so later calls reuse the first
 * result. init fills the settings cache ahead of time on an IO coroutine. getPlotIdDanMuList
 * splits the cached pool by plot id and also updates danMuNumber.
 */
package com.renberia.app.module.engagement.DanMu

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.DanMuApi
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.danmu.DanMuChannelSettingView
import com.renberia.app.bean.danmu.DanMuUserProfileView
import com.renberia.app.bean.danmu.NovelDanMuPoolView
import com.renberia.app.bean.danmu.NovelDanmu
import com.renberia.app.bean.danmu.RequestType
import com.renberia.app.manager.engamement.danmu.DanMu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DanMuManger {
    private var danMuChannelSettingView: DanMuChannelSettingView? = null
    /**
     * Counts every displayed danmu in the cached pool across all plots. It is set by
     * getPlotIdDanMuList and stays 0 until that method has run.
     */
    var danMuNumber = 0
    private var novelDanMuPoolView: NovelDanMuPoolView? = null
    private val danMuList: MutableList<DanMu> = arrayListOf()

    /**
     * Returns at once because the work runs on GlobalScope. A failed settings fetch is only
     * printed, which leaves the cache null so the next getDanMuSettingData call tries again.
     */
    fun init(wordsName: String?) {
        GlobalScope.launch(
            Dispatchers.IO
        ) {
            try {
                getDanMuSettingData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Suspends until the report callback fires. An onError is rethrown to the caller as an
     * ApiException.
     */
    suspend fun reportDanmu(workName: String?, danmuId: String?, banUser: Boolean, complaintReasons: List<String>?) =
        suspendCancellableCoroutine<NovelDanMuPoolView> {
            QiWuService.getInstance().getRequestAPI(DanMuApi::class.java).reportDanmu(workName, danmuId, banUser, complaintReasons,
                object : APICallback<NovelDanMuPoolView> {
                    override fun onSuccess(data: NovelDanMuPoolView) {
                        it.resume(data)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        it.resumeWithException(ApiException(errorCode, errorMsg))
                    }
                })
        }

    /**
     * Uses the same suspend-and-resume pattern as reportDanmu. The type is passed to the API
     * unchanged.
     */
    suspend fun likeDanmu(workName: String?, danmuId: String?, type: RequestType?) =
        suspendCancellableCoroutine<DanMuUserProfileView> {
            QiWuService.getInstance().getRequestAPI(DanMuApi::class.java).likeDanmu(workName, danmuId, type,
                object : APICallback<DanMuUserProfileView> {
                    override fun onSuccess(data: DanMuUserProfileView) {
                        it.resume(data)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        it.resumeWithException(ApiException(errorCode, errorMsg))
                    }
                })
        }

    suspend fun postDanmu(workName: String?, plotId: String?, content: String?) =
        suspendCancellableCoroutine<NovelDanmu> {
            QiWuService.getInstance().getRequestAPI(DanMuApi::class.java).postDanmu(workName, plotId, content,
                object : APICallback<NovelDanmu> {
                    override fun onSuccess(data: NovelDanmu) {
                        it.resume(data)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        it.resumeWithException(ApiException(errorCode, errorMsg))
                    }
                })
        }

    suspend fun getDanMuSettingData(): DanMuChannelSettingView {
        // Fetches again when nothing is cached or when the cached settings have no
        // danmuTextWhitelist, so a response without a whitelist is requested anew on every call. A
        // fetch error is thrown to the caller and leaves the field as it was.
        return if (danMuChannelSettingView == null || danMuChannelSettingView!!.danmuTextWhitelist == null) {
            this.danMuChannelSettingView = fetchDanmuChannelSetting()
            danMuChannelSettingView!!
        } else {
            danMuChannelSettingView!!
        }
    }

    /**
     * Moves the work to an IO coroutine and resumes the outer continuation from there. Errors
     * reach the caller as ApiException, and any other exception is wrapped with code -1.
     */
    suspend fun getPlotIdDanMuList(wordsName: String?, plotId: String?): ArrayList<DanMu> =
        suspendCancellableCoroutine { continuation ->
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // The danmu pool is fetched once and then reused
                    if (novelDanMuPoolView == null) {
                        novelDanMuPoolView = fetchDanmuInfo(wordsName)
                    }
                    novelDanMuPoolView!!.userId
                    val displayedContent = novelDanMuPoolView!!.displayedContent
                    // Counts the whole pool, not only the requested plot. For example, 5 danmu
                    // split as plot A 3 and plot B 2 give 5, even when plotId is B.
                    danMuNumber = displayedContent.size
                    val listMap = HashMap<String?, ArrayList<DanMu>>()
                    displayedContent.forEach {
                        val danmu = DanMu(it.danmu.content)
                        danmu.isOwn = it.extra.asAuthor
                        danmu.id = it.danmu.id
                        danmu.workName = it.danmu.workName
                        danmu.plotId = it.danmu.plotId
                        danmu.authorId = it.danmu.authorId
                        danmu.isLiked = it.extra.liked
                        // The first danmu of a plot creates that plot's list and later ones are
                        // appended, so each list keeps pool order. A null plotId is a valid key
                        // here.
                        val list = listMap[danmu.plotId] ?: arrayListOf()
                        list.add(danmu)
                        listMap[danmu.plotId] = list
                    }
                    // A plotId with no danmu in the pool gives an empty list rather than an error.
                    continuation.resume(listMap[plotId] ?: arrayListOf())
                } catch (e: ApiException) {
                    e.printStackTrace()
                    continuation.resumeWithException(e)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If the exception has no message, the fixed fallback text is used instead.
                    continuation.resumeWithException(ApiException(-1, (e.message ?: "未知错误")))
                }
            }
        }

    /**
     * Has no cache, so every call makes a request. getPlotIdDanMuList is the caller that stores
     * the result.
     */
    suspend fun fetchDanmuInfo(workName: String?) =
        suspendCancellableCoroutine<NovelDanMuPoolView> {
            QiWuService.getInstance().getRequestAPI(DanMuApi::class.java).getDanmu(workName,
                object : APICallback<NovelDanMuPoolView> {
                    override fun onSuccess(data: NovelDanMuPoolView) {
                        it.resume(data)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        it.resumeWithException(ApiException(errorCode, errorMsg))
                    }
                })
        }

    /**
     * Is only reached through getDanMuSettingData, which stores the result.
     */
    private suspend fun fetchDanmuChannelSetting() =
        suspendCancellableCoroutine<DanMuChannelSettingView> {
            QiWuService.getInstance().getRequestAPI(DanMuApi::class.java).getDanMuChannelSetting(
                object : APICallback<DanMuChannelSettingView> {
                    override fun onSuccess(data: DanMuChannelSettingView) {
                        it.resume(data)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        it.resumeWithException(ApiException(errorCode, errorMsg))
                    }
                })
        }
}
