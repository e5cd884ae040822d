/*
 * Loads charm and crystal ranking data, PK card configuration and PK results, and exposes each one
 * through its own StateLiveData. Each public loader starts a coroutine on Dispatchers.IO, calls
 * EngagementApi through QiWuService, and posts success or error, mapping ApiException to its own
 * code and any other exception to -1. The callback-based API calls are wrapped as suspend
 * functions, and a null payload turns into ApiException(-11). getCompetitiveRanking must succeed
 * before getUserPK, because it fills self. getRankPage seeds the paging cursors that
 * getRankPageMore reads, and fetchUserPK stores the request id that cancelUserPk cancels.
 */
package com.renberia.app.module.engagement.charm

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.engagement.CardConfigResponse
import com.renberia.lib.bean.engagement.PKResponse
import com.renberia.lib.bean.engagement.Rank
import com.renberia.lib.bean.engagement.RankInfo
import com.renberia.lib.bean.engagement.RankingResponse
import com.renberia.lib.livedata.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CharmViewModel() : BaseViewModel() {
    /**
     * Filled by getCompetitiveRanking. getUserPK dereferences it with !!, so calling that first
     * throws inside its try, and the generic catch reports it as error -1.
     */
    var self: Rank? = null
    var top1: Rank? = null
    var top2: Rank? = null
    var top3: Rank? = null
    val TAG = "CharmViewModel"
    /**
     * Receives the first page, with the user's own entry at the head. rankingLiveDataMoreData
     * receives only the pages appended after it.
     */
    val rankingLiveData = StateLiveData<List<Rank>>()
    val rankingLiveDataMoreData = StateLiveData<List<Rank>>()
    val userRankingData = StateLiveData<RankingResponse>()
    fun getPKConfiguredCard() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Loading is posted before the request so observers can show progress, and the
                // success or error post that follows replaces it.
                pkConfiguredCardData.postLoading()
                val engagementApi =
                    QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                val pkConfiguredCard = engagementApi.getPKConfiguredCard()
                pkConfiguredCardData.postSuccess(pkConfiguredCard)
            } catch (exception: ApiException) {
                pkConfiguredCardData.postError(exception.code, exception.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                pkConfiguredCardData.postError(-1, e.message)
            }
        }
    }
    /**
     * When false, getUserPK shows the daily-limit toast and returns without sending a request.
     */
    var isPk = true

    val pkConfiguredCardData = StateLiveData<List<CardConfigResponse>>()
    //魔晶排行榜----------------------------------
    /**
     * 可竞争的排名列表
     */
    val competitiveRankingData = StateLiveData<List<Rank>>()
    /**
     * 当前用户的排名
     */
    val competitiveRankingUserData = StateLiveData<Rank>()

    /**
     * Shared paging cursor for every rank type. It is read and written under pageMutex in the
     * paging methods.
     */
    private var page = 1
    private val pageMutex = Mutex()
    /**
     * pageData maps a rank type to the last page loaded. rankData maps the same type to the last
     * Rank received, whose rank and score are sent as the cursor for the next page.
     */
    var pageData = HashMap<Int, Int>()
    var rankData = HashMap<Int, Rank>()

    /**
     * 同级对撕
     */
    fun getCompetitiveRanking(rankType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Records the shared page value under rankType without resetting or advancing it.
                pageMutex.withLock { pageData[rankType] = page }
                val rankPage = fetchCompetitiveRanking()
                self = rankPage.self
                top1 = rankPage.top1
                top2 = rankPage.top2
                top3 = rankPage.top3
                val list = rankPage.ranks
                // Flags the list entry whose uid matches the user's own entry. Entries are only
                // ever set to true here, never cleared.
                for (rank in list) {
                    if (rankPage.self.uid == rank.uid) {
                        rank.isOwner = true
                    }
                }
                competitiveRankingData.postSuccess(list)
                // The user's own entry is posted only on success; errors go to
                // competitiveRankingData alone.
                competitiveRankingUserData.postSuccess(rankPage.self)
            } catch (e: ApiException) {
                competitiveRankingData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                competitiveRankingData.postError(-1, e.message)
            }
        }
    }


    /**
     * 用户的pk数据
     */
    val userPKData = StateLiveData<PKResponse>()

    /**
     * 消耗PK卡，兑换PK次数
     */
    val exchangePkTimesData = StateLiveData<Void>()

    fun exchangePkTimes() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val qiWuService = QiWuService.getInstance()
                val requestAPI =
                    qiWuService.getRequestAPI(EngagementApi::class.java)
                val result = requestAPI.exchangePkTimes()
                exchangePkTimesData.postSuccess(result)

            } catch (exception: ApiException) {
                exchangePkTimesData.postError(exception.code, exception.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                exchangePkTimesData.postError(-1, e.message)
            }
        }
    }

    /**
     * 用户进行pk对战
     */
    fun getUserPK(selfRank: Rank) {
        // This check runs on the caller's thread, before any coroutine is launched.
        if (!isPk){
            ToastUtil.show("今日 PK 次数达到上限")
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                userPKData.postLoading()
                // The argument's uid and rank describe the opponent (sent as uid and
                // oppositeRank), while the user's own rank comes from self.
                val pk = fetchUserPK(selfRank.uid, self!!.rank, selfRank.rank)
                userPKData.postSuccess(pk)
            } catch (exception: ApiException) {
                userPKData.postError(exception.code, exception.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                userPKData.postError(-1, e.message)
            }
        }
    }

    //我的魔晶排行榜
    fun getUserRanking() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val userRanking = CrystalManger.getInstance().fetchUserRanking()
                userRankingData.postSuccess(userRanking)
            } catch (exception: ApiException) {
                userRankingData.postError(exception.code, exception.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                userRankingData.postError(-1, e.message)
            }
        }
    }

    // 魔晶排行榜
    fun getRankPage(type: Int) {
        // The whole body holds pageMutex, so a refresh and a load-more never interleave. The one
        // mutex is shared by all types.
        viewModelScope.launch(Dispatchers.IO) { pageMutex.withLock {
            page = 1
            try {
                // The API type is always 3; the type parameter only keys pageData and rankData. A
                // zero rank and score mean no cursor.
                val rankPage = fetchRankPage(3, page, 0, 0)
                pageData[type] = page
                val dataList = mutableListOf<Rank>()
                // Putting self first means dataList is never empty, so indexing its last element
                // is safe. If ranks is empty, the cursor becomes self.
                dataList.add(rankPage.self)
                dataList.addAll(rankPage.ranks)
                // Example: self plus 20 ranks stores the 20th rank as the cursor for the next
                // page.
                rankData[type] = dataList[dataList.size - 1]
                rankingLiveData.postSuccess(dataList)
            } catch (e: ApiException) {
                rankingLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                rankingLiveData.postError(-1, e.message)
            }

        } }
    }

    /**
     * 魔晶排行榜
     */
    fun getRankPageMore(type: Int) {
        viewModelScope.launch(Dispatchers.IO) { pageMutex.withLock {
            // Defaults to 0 when no refresh has run for this type, so the first load-more then
            // requests page 1.
            page = pageData[type] ?: 0
            try {
                val rank = rankData[type]
                val lastRank = rank?.rank ?: 0
                val lastScore = rank?.score ?: 0
                // Example: pageData[type] = 1 leads to a request for page 2. pageData is written
                // only after the fetch succeeds, so after a failure the next call asks for the
                // same page again.
                page++
                val rankPage = fetchRankPage(3, page, lastRank, lastScore)
                pageData[type] = page
                val dataList = rankPage.ranks
                // An empty page leaves the previous cursor in place.
                if (dataList.isNotEmpty()) {
                    rankData[type] = dataList[dataList.size - 1]
                }
                rankingLiveDataMoreData.postSuccess(dataList)
            } catch (e: ApiException) {
                rankingLiveDataMoreData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                rankingLiveDataMoreData.postError(-1, e.message)
            }
        } }
    }

    /**
     * Bridges the callback API into a suspend call: the coroutine resumes with the data, resumes
     * with ApiException(-11) on null data, or resumes with the exception built by
     * createApiException on error.
     */
    private suspend fun fetchRankPage(
        type: Int,
        page: Int,
        lastRank: Int,
        lastScore: Int
    ): RankInfo = suspendCancellableCoroutine { continuation ->
        QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
            .getRankPage(type, page, lastRank, lastScore, object : APICallback<RankInfo> {
                override fun onSuccess(data: RankInfo?) {
                    if (data != null) continuation.resume(data)
                    else continuation.resumeWithException(ApiException(-11, "数据为空"))
                }

                override fun onError(errorInfo: ErrorInfo?) {
                    continuation.resumeWithException(createApiException(errorInfo))
                }
            })
    }

    /**
     * Same bridging pattern as fetchRankPage, for the competitive ranking list.
     */
    private suspend fun fetchCompetitiveRanking(): RankInfo = suspendCancellableCoroutine { continuation ->
        QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
            .getCompetitiveRanking(object : APICallback<RankInfo> {
                override fun onSuccess(data: RankInfo?) {
                    if (data != null) continuation.resume(data)
                    else continuation.resumeWithException(ApiException(-11, "数据为空"))
                }

                override fun onError(errorInfo: ErrorInfo?) {
                    continuation.resumeWithException(createApiException(errorInfo))
                }
            })
    }

    /**
     * Holds the id returned when a PK request starts; it is null until the first one. It is never
     * cleared, so after a request finishes it still holds that request's id.
     */
    var userPKId : String?=null

    private suspend fun fetchUserPK(
        uid: String,
        selfRank: Int,
        oppositeRank: Int
    ): PKResponse = suspendCancellableCoroutine { continuation ->
        userPKId = QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
            .userPK(uid, selfRank, oppositeRank, object : APICallback<PKResponse> {
                override fun onSuccess(data: PKResponse?) {
                    if (data != null) continuation.resume(data)
                    else continuation.resumeWithException(ApiException(-11, "数据为空"))
                }

                override fun onError(errorInfo: ErrorInfo?) {
                    continuation.resumeWithException(createApiException(errorInfo))
                }
            })
    }

    /**
     * Passes the last stored id to QiWuService.cancel; the id may be null, or may belong to a
     * finished request. userPKData is not updated here.
     */
    fun cancelUserPk(){
        LogUtils.i(TAG,"取消PK")
        QiWuService.getInstance().cancel(userPKId)
    }
}
