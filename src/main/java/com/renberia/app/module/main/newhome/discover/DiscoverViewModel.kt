/*
 * Builds the discover screen's feed: five network queries run in parallel, and their results are
 * flattened into one ordered list of RecommendDateBean items, which is posted to recommendLiveData
 * as success or as an error code. Each query wrapper launches its work on viewModelScope's IO
 * dispatcher and suspends the caller until that work resumes the continuation with a value or an
 * exception. The add helpers append to one shared mutable list in a fixed order, each marking its
 * entries with a number passed to RecommendDateBean. Banner-page selection and date-expiry checks
 * are separate helpers used on their own.
 */
package com.renberia.app.module.main.newhome.discover

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.storyapi.StoryAPI
import com.dravavio.storyapi.StoryListItem
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.NetworkUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.R
import com.renberia.app.api.ConfigApi
import com.renberia.app.api.EngagementApi
import com.renberia.app.api.MobileAPI
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.BannerBean
import com.renberia.app.bean.config.TopBannerItem
import com.renberia.app.manager.config.bean.ActivityCenterBean
import com.renberia.app.module.main.home.recommend.RecommendDateBean
import com.renberia.app.module.user.login.LoginActivity
import com.renberia.lib.ErrorCode
import com.renberia.lib.Global
import com.renberia.lib.livedata.StateLiveData
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 发现页
 *
 */
class DiscoverViewModel : BaseViewModel() {
    val TAG = "DiscoverViewModel"
    /**
     * Observers get either the full feed list or an error code and message, posted from a
     * background thread.
     */
    val recommendLiveData = StateLiveData<List<RecommendDateBean>>()

    fun getDiscoverData() {
        // All five queries start together and are then awaited, so the total wait is roughly that
        // of the slowest one. The connectivity check comes first so that no request is sent while
        // offline. They run in their own scope, so a failed one reaches the catch below and does
        // not escape the launch.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (NetworkUtils.isConnected()) coroutineScope {
                    val time = System.currentTimeMillis()
                    val bannerBeanAsync = async { queryBannerData() }
                    val recommendStoryListAsync = async { queryHighlyRecommend() }
                    val emgamementBannerAsync = async { queryEngamementBanner() }
                    val newStoryListAsync = async { queryNewStory() }
                    val hotStoryListAsync = async { queryHotStory() }

                    // Each await rethrows the failure of its query, so one failed query discards
                    // the whole feed and no partial list is posted.
                    val bannerBeanData = bannerBeanAsync.await()
                    val recommendStoryData = recommendStoryListAsync.await()
                    val emgamementBannerData = emgamementBannerAsync.await()
                    val newStoryData = newStoryListAsync.await()
                    val hotStoryData = hotStoryListAsync.await()


                    // The order of the calls below fixes the feed order. For example, with 2
                    // recommended stories, no engagement banners, no new stories and 3 hot
                    // stories, the list is 4, 11, 3, 0, 0, 3, 10, 10, 10, 9, which is 10 items.
                    val objectList = mutableListOf<RecommendDateBean>()

                    addBannerItem(objectList, bannerBeanData)
                    addFunction(objectList)
                    LogUtils.d(
                        TAG, "queryHighlyRecommendSize: ${recommendStoryData?.firstOrNull()?.authorName}"
                    )
                    addRecommendData(objectList, recommendStoryData)
                    addEngamementBanner(objectList, emgamementBannerData)
                    addNewStoryData(objectList, newStoryData)
                    addHotData(objectList, hotStoryData)
                    // This item is appended on every successful load, so it is always the last
                    // entry.
                    objectList.add(RecommendDateBean(9))

                    recommendLiveData.postSuccess(objectList)
                    LogUtils.i(TAG, "获取发现数据耗时：${System.currentTimeMillis() - time}")
                } else {
                    // Thrown inside the try so that the ApiException branch below posts
                    // NET_NOT_CONNECT.
                    throw ApiException(ErrorCode.NET_NOT_CONNECT, "网络未连接")
                }
            } catch (e: ApiException) {
                LogUtils.i(TAG, "加载推荐页面数据错误:${e.message}")
                // The nested try keeps a failure to start LoginActivity from skipping postError.
                // Because the start happens from the application context, FLAG_ACTIVITY_NEW_TASK
                // is added.
                try {
                    // Only code 10000 opens LoginActivity. Every other ApiException code just
                    // reaches the error post.
                    if (e.code == 10000) {
                        val intent = Intent(Global.getContext(), LoginActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        Global.getContext().startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                recommendLiveData.postError(e.code, e.message)
            } catch (e: Exception) {
                LogUtils.i(TAG, "加载推荐页面数据错误:${e.message}")
                e.printStackTrace()
                // Any failure that is not an ApiException is reported with code -1.
                recommendLiveData.postError(-1, e.message)
            }
        }
    }

    private fun addFunction(objectList: MutableList<RecommendDateBean>) {
        objectList.add(RecommendDateBean(11))
    }

    private fun addBannerItem(
        objectList: MutableList<RecommendDateBean>, bannerBean: List<TopBannerItem>?
    ) {
        LogUtils.i(TAG, "添加banner 数据：$bannerBean")

        // The banner entry is added even when bannerBean is null or empty, so the feed always
        // starts with it.
        val bannerItem = RecommendDateBean(4).apply {
            this.banner = bannerBean
        }
        objectList.add(bannerItem)
    }


    /**
     * 强力推荐插入
     */
    private fun addRecommendData(
        objectList: MutableList<RecommendDateBean>, recommendStoryList: List<StoryListItem>?
    ) {
        LogUtils.i(TAG, "addRecommendData:$recommendStoryList")
        // The header and the story entries are added only for a non-empty list, so a null or empty
        // result leaves no empty section.
        if (recommendStoryList != null && recommendStoryList.isNotEmpty()) {
            val headItem = RecommendDateBean(3).apply {
                this.titleRes = R.mipmap.img_home_meizhou
                this.title = "\u5f3a\u529b\u63a8\u8350"
            }
            objectList.add(headItem)
            objectList.addAll(createStoryDateToRecommend(recommendStoryList))
        }
    }


    private fun addEngamementBanner(
        objectList: MutableList<RecommendDateBean>, emgamementBanner: List<ActivityCenterBean>?
    ) {
        // A single entry carries the whole banner list. Nothing is added when the list is null or
        // empty.
        if (emgamementBanner != null && emgamementBanner.isNotEmpty()) {
            val headItem = RecommendDateBean(6).apply {
                this.emgamementBannerDataNew = emgamementBanner
            }
            objectList.add(headItem)
        }
    }

    /**
     * 最新作品插入
     */
    private fun addNewStoryData(
        objectList: MutableList<RecommendDateBean>,
        newStory: List<StoryListItem>?
    ) {
        LogUtils.i(TAG, "addNewStoryData:$newStory")
        if (newStory != null && newStory.isNotEmpty()) {
            val headItem = RecommendDateBean(3).apply {
                this.titleRes = R.mipmap.img_home_zuixin
                this.title = "\u6700\u65b0\u4f5c\u54c1"
                // The header keeps the complete list in storyContent, and each story is also added
                // as its own entry after it.
                this.storyContent = newStory as ArrayList<StoryListItem>
            }
            objectList.add(headItem)
            objectList.addAll(createStoryDateToRecommend(newStory))
        }
    }


    /**
     * 大家都在看插入
     */
    private fun addHotData(
        objectList: MutableList<RecommendDateBean>,
        recommendStoryList: List<StoryListItem>
    ) {
        // Unlike the other sections there is no emptiness check, so a header is added even when
        // the list is empty.
        val headItem = RecommendDateBean(3).apply {
            this.titleRes = R.mipmap.img_home_remen
            this.title = "\u5927\u5bb6\u90fd\u5728\u770b"
            this.storyContent = recommendStoryList as ArrayList<StoryListItem>
        }
        objectList.add(headItem)
        objectList.addAll(createStoryDateToHot(recommendStoryList))
    }

    /**
     * Each story becomes an entry of type 0. Hot stories use type 10 instead, which lets the two
     * lists be told apart.
     */
    private fun createStoryDateToRecommend(storyList: List<StoryListItem>): List<RecommendDateBean> {
        return storyList.map {
            RecommendDateBean(0).apply {
                this.storyListItem = it
            }
        }
    }

    /**
     * 大家都在看
     */
    private fun createStoryDateToHot(storyList: List<StoryListItem>): List<RecommendDateBean> {
        return storyList.map {
            RecommendDateBean(10).apply {
                this.storyListItem = it
            }
        }
    }

    /**
     * 解析banner数据.
     * @param tag  渠道
     * @param bannerBean  banner实体类对象
     */
    fun parseBannerData(tag: String, bannerBean: BannerBean?): List<BannerBean.SubPage>? {
        // Returns the subPage of the first page whose tag matches. If none matches, it falls back
        // to the last page tagged "缺省". For pages [缺省 A, 缺省 B, x] with tag "x" the result is x's
        // subPage, and with tag "y" it is B's. A null bean or pages list gives null.
        val pages = bannerBean?.cycleScrollView?.pages
        var missSubPages: List<BannerBean.SubPage>? = null
        if (pages != null) {
            for (page in pages) {
                if (tag == page.tag) {
                    return page.subPage
                } else if ("缺省".equals(page.tag)) {
                    missSubPages = page.subPage
                }
            }
        }
        return missSubPages
    }

    /**
     * 查询热门小说
     *
     */
    suspend fun queryHotStory(): List<StoryListItem> = suspendCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            // The caller stays suspended until queryHotStoryBody resumes this continuation.
            // suspendCoroutine does not react to the caller's cancellation, and resuming it twice
            // throws IllegalStateException.
            queryHotStoryBody(continuation)
        }
    }

    suspend fun queryBannerData(): List<TopBannerItem>? = suspendCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val configApiService =
                    QiWuService.getInstance().getRequestAPI(ConfigApi::class.java)
                val homePageTopBannerData225 =
                    configApiService.getHomePageTopBannerData225()
                // Any user whose userSexType is not exactly "男", including a null user, gets the
                // female banner list.
                val userInfo = getUserInfo()
                var result: List<TopBannerItem>? = null
                if (userInfo != null && userInfo.userSexType.equals("男")) {
                    result = homePageTopBannerData225?.male
                } else {
                    result = homePageTopBannerData225?.female
                }
                continuation.resume(result)
            } catch (e: Exception) {
                e.printStackTrace()
                // Every failure is wrapped as ApiException with code -1, so getDiscoverData
                // handles it in its ApiException branch.
                continuation.resumeWithException(ApiException(-1, e.message.toString()))
            }
        }
    }

    /**
     * 查询推荐小说
     *
     */
    suspend fun queryRecommendStory(): List<StoryListItem> = suspendCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            queryRecommendStoryBody(continuation)
        }
    }

    /**
     * 查询活动
     *
     */
    suspend fun queryEngamementBanner(): List<ActivityCenterBean> =
        suspendCoroutine { continuation ->
            viewModelScope.launch(Dispatchers.IO) {
                queryEngamementBannerBody(continuation)
            }
        }

    /**
     * 查询近期更新
     *
     */
    suspend fun queryNewStory(): List<StoryListItem> = suspendCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            queryNewStoryBody(continuation)
        }
    }


    private suspend fun queryHighlyRecommend() =
        suspendCancellableCoroutine<List<StoryListItem>?> { continuation ->
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val configApiService =
                        QiWuService.getInstance().getRequestAPI(ConfigApi::class.java)
                    val recommendDataList = configApiService.getHighlyRecommendData()
                    if (recommendDataList == null) {
                        // The return@launch after resume(null) stops the code from resuming the
                        // same continuation a second time.
                        continuation.resume(null)
                        return@launch
                    }
                    // The server returns ids here, and the stories for them are then fetched in a
                    // second request.
                    val storyList = queryStoryListByIdCoroutine(recommendDataList)
                    continuation.resume(storyList)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The exception is passed on unwrapped, so unless it is already an
                    // ApiException, getDiscoverData reports it with code -1.
                    continuation.resumeWithException(e)
                }
            }
        }

    suspend fun queryHighlyRecommendV22() =
        suspendCancellableCoroutine<List<StoryListItem>?> { continuation ->
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val configApiService =
                        QiWuService.getInstance().getRequestAPI(ConfigApi::class.java)
                    val recommendDataList2 = configApiService.getHighlyRecommendDataV22()
                    var recommendDataList: List<String>? = null
                    // Every group is checked, so when several match, the last matching group's
                    // novel list wins. Without a stored spSexName only the "female" group can
                    // match.
                    recommendDataList2?.forEach {
                        if (SPUtils.getInstance().contains("spSexName")) {
                            LogUtils.d(
                                TAG,
                                "spSexName: ${SPUtils.getInstance().getString("spSexName")}"
                            )
                            if (SPUtils.getInstance().getString("spSexName") == it.gender) {
                                // A matching group with a null novel list throws a
                                // NullPointerException, which the catch passes to the caller.
                                recommendDataList = it.novel!!
                            }
                        } else {
                            if ("female" == it.gender) {
                                recommendDataList = it.novel!!
                            }
                        }
                    }
                    LogUtils.d(TAG, "recommendDataList: $recommendDataList")
                    // When no group matched, the caller gets null and no id lookup is made.
                    if (recommendDataList == null) {
                        continuation.resume(null)
                        return@launch
                    }
                    val storyList = queryStoryListByIdCoroutine(recommendDataList!!)
                    continuation.resume(storyList)
                } catch (e: Exception) {
                    e.printStackTrace()
                    continuation.resumeWithException(e)
                }
            }
        }

    /**
     * Turns the callback-style queryStoryListById into a suspend call. The continuation is handed
     * to queryStoryListByIdCallback, which is responsible for resuming it.
     */
    private suspend fun queryStoryListByIdCoroutine(recommendList: List<String>) =
        suspendCancellableCoroutine<List<StoryListItem>?> { continuation ->
            QiWuService.getInstance().getRequestAPI(StoryAPI::class.java)
                .queryStoryListById(recommendList, queryStoryListByIdCallback(continuation))
        }

    /**
     * 从网络获取活动banner数据。
     */
    suspend fun fetchAndStoreEngagementBannerFromNetwork() =
        suspendCoroutine<List<ActivityCenterBean>> { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .queryEngamementBanner(engagementBannerCallback(continuation, this))
        }

    /**
     * Parses dateTimeStr with the pattern yyyy-MM-dd HH:mm:ss in the device's default locale and
     * time zone. It returns true once the current time is strictly past that moment, and false
     * while it is not yet reached.
     */
    fun checkIfDateTimeIsExpired(dateTimeStr: String): Boolean {
        try {
            val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            LogUtils.i(TAG, "结束时间 : :$dateTimeStr")
            // A null parse result counts as not expired, while the catch below treats an exception
            // as expired.
            val targetTime = fmt.parse(dateTimeStr)?.time ?: return false
            val isExpired: Boolean = System.currentTimeMillis() > targetTime
            LogUtils.i(TAG, "活动时间是否结束:$isExpired")
            return isExpired
        } catch (exception: Exception) {
            exception.printStackTrace()
            return true // 如果解析出现异常，假定时间已过期
        }
    }

    /**
     * Uses the same comparison as checkIfDateTimeIsExpired. Here true means the current time is
     * past the given start time.
     */
    fun checkIfDateTimeIsExpired2(dateTimeStr: String): Boolean {
        try {
            val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            LogUtils.i(TAG, " 开始时间 :$dateTimeStr")
            val targetTime = fmt.parse(dateTimeStr)?.time ?: return false
            val isExpired: Boolean = System.currentTimeMillis() > targetTime
            LogUtils.i(TAG, "活动时间是否开始:$isExpired")
            return isExpired
        } catch (exception: Exception) {
            exception.printStackTrace()
            return true // 如果解析出现异常，假定时间已过期
        }
    }

    /**
     * 从网络获取Banner数据。
     */
    private suspend fun fetchAndStoreBannerFromNetwork() =
        suspendCoroutine<BannerBean> { continuation ->
            QiWuService.getInstance().getRequestAPI(MobileAPI::class.java)
                .queryBanner(fetchAndStoreBannerCallback(continuation))
        }


    suspend fun fetchAndStoreStoryFromNetwork(label: String, pageSize: Int, page: Int) =
        suspendCoroutine<List<StoryListItem>?> {
            val labels = arrayListOf<String>()
            // An empty label sends an empty labels list rather than a list holding an empty
            // string.
            if (!TextUtils.isEmpty(label)) {
                labels.add(label)
            }
            // Paging uses pageSize and page unchanged. The continuation and the label go to
            // fetchAndStoreStoryCallback, which resumes this call.
            QiWuService.getInstance().getRequestAPI(StoryAPI::class.java).queryStoryWithLabels(
                pageSize,
                page,
                "",
                1,
                labels,
                fetchAndStoreStoryCallback(it, label)
            )
        }


}
