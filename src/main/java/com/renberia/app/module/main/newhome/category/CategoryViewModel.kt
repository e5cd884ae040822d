/*
 * Backs a category screen by loading a category label list, story pages filtered by label, VIP
 * flag and sort type, and two kinds of banner, and posting each result or error to its own
 * StateLiveData. Labels and the engagement banner come from LocalDataManager first when cached,
 * with a network refresh that rewrites the cache for the next call. The story calls share mutable
 * state in label, storyPage, mSortType and labelsList: fetchAndStoreStory resets it and
 * fetchAndStoreStoryLoadMore builds on it, so a label must be chosen before loading more. loadStep
 * records which step refresh should repeat.
 */
package com.renberia.app.module.main.newhome.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.storyapi.Label
import com.dravavio.storyapi.StoryAPI
import com.dravavio.storyapi.StoryList
import com.dravavio.storyapi.StoryListItem
import com.dravavio.tool.utils.LogUtils
import com.google.gson.reflect.TypeToken
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.app.manager.config.bean.ActivityCenterBean
import com.renberia.app.manager.config.bean.ActivityCycleConfigBean
import com.renberia.lib.livedata.StateLiveData
import com.renberia.lib.utils.GsonUtil
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class CategoryViewModel : BaseViewModel() {
    private val TAG = "CategoryViewModel"

    val labelLiveData = StateLiveData<List<String>>()
    val storyListData = StateLiveData<List<StoryListItem>>()
    val storyListMoreData = StateLiveData<List<StoryListItem>>()
    val categoryBannerData = StateLiveData<List<ActivityCycleConfigBean.Pages>>()
    /**
     * Read by both story loaders: a "vipKey" entry equal to "1" adds a VIP label to the query, and
     * "sortTypeKey" must hold an integer string, which becomes mSortType.
     */
    val filterMap = MutableLiveData<Map<String, String>>()


    /**
     * Set to 0 by queryLabel and to 1 by fetchAndStoreStory; load-more leaves it alone, so a
     * refresh after paging reloads page 1 of the current label.
     */
    var loadStep = 0
    var mSortType = 0

    /**
     * load step
     * 0 label
     * 1 story
     */
    fun refresh() {
        // Any other value makes refresh do nothing.
        when (loadStep) {
            0 -> queryLabel()
            1 -> fetchAndStoreStory(label)
        }
    }

    fun initCategoryData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Awaited at once, so this acts like a direct call; a result without pages posts
                // nothing and leaves categoryBannerData as it was.
                val bannerData = async { queryEngamementBanner() }.await()

                bannerData?.activityCycleScrollView?.pages?.let {
                    categoryBannerData.postSuccess(it)
                }
            } catch (e: ApiException) {
                categoryBannerData.postError(e.code, e.message)
            } catch (e: Exception) {
                e.printStackTrace()
                categoryBannerData.postError(-1, e.message)
            }
        }
    }

    /**
     * The page is 1-based and reset to 1 by fetchAndStoreStory; each successful load-more advances it.
     */
    var storyPage = 1
    /**
     * Sent as pageSize on every story request, so each page asks for 10 items.
     */
    var storyPageSize = 10
    var label = ""

    val categoryBanner = StateLiveData<List<ActivityCenterBean>>()
    var mSortLabel = ""
    /**
     * Labels sent with a story query, rebuilt on each load and ended by the category label, e.g.
     * ["VIP", label] when vipKey is "1", otherwise just [label].
     */
    var labelsList = arrayListOf<String>()
    /**
     * Repeats the filter parsing of fetchAndStoreStory, so a changed filterMap applies to later
     * pages of the same label.
     */
    fun fetchAndStoreStoryLoadMore() {
        labelsList = arrayListOf()
        try {
            filterMap?.let {
                // A missing vipKey or a null map value becomes the text "null", which matches no
                // case and adds no title.
                mSortLabel = it.value?.get("vipKey").toString()
                // If sortTypeKey is missing or not an integer, this throws; the catch below
                // swallows it and mSortType keeps its value from the previous load.
                mSortType = it.value?.get("sortTypeKey")?.toInt()!!
                var title = ""
                when (mSortLabel) {
                    "1" -> {
                        title = "VIP"
                    }
                }
                if (title != "") {
                    labelsList.add(title)
                }
            }

            LogUtils.d(TAG, "more mSortType: $mSortType mSortLabel: $mSortLabel")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The next page is requested, so the first load-more after a reset asks for page 2;
        // the page advances only when the request succeeds.
        val nextPage = storyPage + 1
        viewModelScope.launch {
            try {
                // Uses the label stored by the last fetchAndStoreStory, not a new one.
                val list = fetchStoryByTypeAndLabel(label, mSortType, storyPageSize, nextPage)
                // If page 3 fails, storyPage stays 2 and the next load-more asks for page 3 again.
                storyPage = nextPage
                storyListMoreData.postSuccess(list)
            } catch (e: ApiException) {
                storyListMoreData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                storyListMoreData.postError(-1, e.message)
            }
        }
    }

    /**
     * Starts a new listing for label1: paging goes back to page 1 and labelsList is replaced
     * before the request is launched.
     */
    fun fetchAndStoreStory(label1: String) {
        labelsList = arrayListOf()
        try {
            filterMap?.let {
                mSortLabel = it.value?.get("vipKey").toString()
                mSortType = it.value?.get("sortTypeKey")?.toInt()!!
                var title = ""
                when (mSortLabel) {
                    "1" -> {
                        title = "VIP"
                    }
                }
                if (title != "") {
                    labelsList.add(title)
                }
            }

            LogUtils.d(TAG, "mSortType: $mSortType mSortLabel: $mSortLabel")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Marks the story step so refresh repeats this call with the stored label.
        loadStep = 1
        // reset
        storyPage = 1
        label = label1
        viewModelScope.launch {
            try {
                val list = fetchStoryByTypeAndLabel(label1, mSortType, storyPageSize, storyPage)
                // A first page goes to storyListData while later pages go to storyListMoreData,
                // keeping the two result streams apart.
                storyListData.postSuccess(list)
            } catch (e: ApiException) {
                storyListData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                storyListData.postError(-1, e.message)
            }
        }
    }

    fun queryLabel() {
        loadStep = 0
        viewModelScope.launch(Dispatchers.IO) {
            try {
                labelLiveData.postLoading()
                // May be served from cache; see loadCacheLabel.
                val list = loadCacheLabel()
                val res: List<String> =
                    list.filter { it.typename == "类型" }.get(0).labels
                labelLiveData.postSuccess(res)
            } catch (e: ApiException) {
                labelLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                labelLiveData.postError(-1, e.message)
            }
        }
    }

    // Returns the cached labels if present and refreshes them from the network afterwards
    private suspend fun loadCacheLabel(): List<Label> = suspendCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val cache =
                    LocalDataManager.getInstance().get("main_LabelData")
                val type = object : TypeToken<List<Label>>() {}.type
                val localLabel = GsonUtil.fromJson<List<Label>>(cache, type)
                // A cache miss waits for the network, and its error reaches the caller through the
                // outer catch; a hit resumes first, and the refresh only rewrites the cache for
                // the next call, with any failure logged.
                if (localLabel == null) {
                    continuation.resume(fetchLabelData())
                } else {
                    continuation.resume(localLabel)
                    // The caller already has its result here, so this fetch cannot change what
                    // queryLabel posts.
                    try {
                        fetchLabelData()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Bridges the callback API: a non-null list is saved as JSON under main_LabelData, the key
     * loadCacheLabel reads back, before resuming; a null list or a service error resumes with an
     * exception.
     */
    private suspend fun fetchLabelData(): List<Label> = suspendCoroutine { cont ->
        QiWuService.getInstance().getRequestAPI(StoryAPI::class.java)
            .queryLabel(object : APICallback<List<Label>> {
                override fun onSuccess(t: List<Label>?) {
                    if (t != null) {
                        val labelList = GsonUtil.toJson(t)
                        LocalDataManager.getInstance().save("main_LabelData", labelList)
                        cont.resume(t)
                    } else {
                        cont.resumeWithException(Exception("Label data response is null"))
                    }
                }

                override fun onError(error: ErrorInfo) {
                    cont.resumeWithException(createApiException(error))
                }
            })
    }

    private suspend fun fetchStoryByTypeAndLabel(
        label: String,
        type: Int,
        pageSize: Int,
        page: Int
    ): List<StoryListItem> {
        // Appends to labelsList, which fetchAndStoreStory and fetchAndStoreStoryLoadMore replace
        // with a fresh list on the main thread first, so the label always comes after any VIP
        // title.
        labelsList.add(label)
        return suspendCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(StoryAPI::class.java)
                .queryStoryWithLabels(
                    pageSize,
                    page,
                    "",
                    type,
                    labelsList,
                    object : APICallback<StoryList> {
                        override fun onSuccess(t: StoryList?) {
                            if (t != null) {
                                // The key embeds the label, e.g. label "Drama" stores this page's
                                // works under "queryDramaStory"; each page overwrites the previous
                                // one.
                                val fieldKey =
                                    "query${label}Story"
                                val data = GsonUtil.toJson(t.works)
                                LocalDataManager.getInstance().save(fieldKey, data)
                                continuation.resume(t.works)
                            } else {
                                // A null response becomes ApiException code -1, which the story
                                // loaders post as that code and message.
                                continuation.resumeWithException(
                                    ApiException(
                                        -1,
                                        "数据为null"
                                    )
                                )
                            }
                        }

                        override fun onError(error: ErrorInfo) {
                            // Service errors go through createApiException, so callers catch them
                            // in their ApiException branch.
                            continuation.resumeWithException(createApiException(error))
                        }
                    }
                )
        }
    }

    fun getCategoryBannerData_2() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val list = QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                    .getCategoryBannerData()
                // Sorted ascending by order, then kept only when display_start_time has passed and
                // display_over_time has not; a null list reaches the !! below and is posted as
                // error code -1.
                val datas = list?.sortedBy { it.order }
                // 活动时间是否有效 开始时间
                var newList = datas?.filter { checkIfDateTimeIsExpired2(it.display_start_time) }
                // 活动时间是否过期
                newList = newList?.filter { !checkIfDateTimeIsExpired(it.display_over_time) }
                categoryBanner.postSuccess(newList!!)
            } catch (e: ApiException) {
                categoryBanner.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                categoryBanner.postError(-1, e.message)
            }
        }
    }

    // 活动时间是否日期开始
    private fun checkIfDateTimeIsExpired2(dateTimeStr: String): Boolean {
        try {
            // Expects seconds in the timestamp; text that fails to parse throws, is logged, and
            // falls through to return true, so that banner counts as started.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            LogUtils.i(TAG, " 开始时间 :" + dateTimeStr)
            val date = dateFormat.parse(dateTimeStr) ?: return false
            val dateTime: Long = date.getTime()

            // A start time one minute in the past makes dateTime smaller than now, so isStart is
            // true; the exact same millisecond gives false.
            val isStart = System.currentTimeMillis() > dateTime
            LogUtils.i(TAG, "活动时间是否开始:" + isStart)
            return isStart
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    // 活动时间是否过期
    private fun checkIfDateTimeIsExpired(dateTimeStr: String): Boolean {
        try {
            // Parses only to the minute; a parse failure also ends in true, which the caller
            // negates, so an unreadable end time drops the banner.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val date = dateFormat.parse(dateTimeStr) ?: return false
            val dateTime: Long = date.getTime()

            // An end time one minute in the past gives dateTime below now, so this returns true
            // and the caller filters the banner out.
            return dateTime < System.currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Never resumes with an exception: service errors, null bodies and parse exceptions all resume
     * with null, and the raw JSON is saved under queryEngagementBanner only after fromJson returns
     * without throwing.
     */
    private suspend fun fetchAndStoreEngagementBannerFromNetwork(): ActivityCycleConfigBean? =
        suspendCancellableCoroutine { cont ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .queryCategoryEngamementBanner(object : APICallback<String> {
                    override fun onSuccess(t: String?) {
                        if (t != null) {
                            try {
                                val type =
                                    object : TypeToken<ActivityCycleConfigBean>() {}.type
                                val data =
                                    GsonUtil.fromJson<ActivityCycleConfigBean>(t, type)

                                LocalDataManager.getInstance()
                                    .save("queryEngagementBanner", t)
                                cont.resume(data)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                cont.resume(null)
                            }
                        } else {
                            cont.resume(null)
                        }
                    }

                    override fun onError(error: ErrorInfo?) {
                        cont.resume(null)
                    }
                })
        }

    // Returns the cached banner if present and refreshes it from the network afterwards
    private suspend fun queryEngamementBanner(): ActivityCycleConfigBean? =
        suspendCoroutine { continuation ->
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val cache = LocalDataManager.getInstance()
                        .get("queryEngagementBanner")
                    val type =
                        object : TypeToken<ActivityCycleConfigBean>() {}.type
                    val cachedData = GsonUtil.fromJson<ActivityCycleConfigBean>(cache, type)
                    // On a miss the caller waits for the network result, which may be null; on a
                    // hit it gets the cached value at once, and the follow-up fetch only refreshes
                    // the stored JSON for the next call.
                    if (cachedData == null) {
                        continuation.resume(fetchAndStoreEngagementBannerFromNetwork())
                    } else {
                        continuation.resume(cachedData)
                        try {
                            fetchAndStoreEngagementBannerFromNetwork()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        }
}
