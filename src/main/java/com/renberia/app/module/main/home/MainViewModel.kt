/*
 * Loads the home screen's label and recommendation lists. Each load returns JSON cached in
 * LocalDataManager when there is any, starts a background network refresh, and falls back to a
 * direct network fetch when the cache is empty or cannot be parsed. The QiWuService callback APIs
 * are turned into suspend calls by resuming a continuation from each callback. loadMainDataAsync
 * runs both loads at the same time, then starts cover downloads and posts a Boolean once the
 * downloads finish or a 10-second timeout fires. Readers and fetchers share the cache keys
 * "main_LabelData" and "main_recommendData".
 */
package com.renberia.app.module.main.home

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.storyapi.Label
import com.dravavio.storyapi.StoryAPI
import com.dravavio.storyapi.StoryListItem
import com.dravavio.tool.utils.LogUtils
import com.dravavio.vitalityapi.RewardsTaskBean
import com.dravavio.vitalityapi.VitalityApi
import com.google.gson.reflect.TypeToken
import com.renberia.app.api.MobileAPI
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.download.DownloadManager
import com.renberia.download.DownloadProgressListener
import com.renberia.lib.Global
import com.renberia.lib.livedata.StateLiveData
import com.renberia.lib.utils.GsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.android.agoo.common.CallBack

/**
 * Holds two StateLiveData outputs, and labelLiveData is fed by queryLabel. Work in viewModelScope
 * ends with the view model, but the background refreshes and downloads run in separate
 * CoroutineScope or GlobalScope instances that it does not cancel.
 */
@Deprecated("废弃")
class MainViewModel : BaseViewModel() {
    val TAG = "MainViewModel"
    val recommendLiveData = StateLiveData<List<StoryListItem>>()
    val labelLiveData = StateLiveData<List<Label>>()

    /**
     * Fires the rewards request and the task-list request without waiting on either, so their
     * callbacks may arrive in any order.
     */
    fun loadVitality() {
        QiWuService.getInstance().getRequestAPI(VitalityApi::class.java)
            .queryUserRewards(object : APICallback<Int?> {
                override fun onError(error: ErrorInfo) {

                }

                override fun onSuccess(t: Int?) {

                }
            })
        QiWuService.getInstance().getRequestAPI(VitalityApi::class.java)
            .queryVitalityTaskList(object : APICallback<List<RewardsTaskBean>?> {
                override fun onError(error: ErrorInfo) {
                }

                override fun onSuccess(t: List<RewardsTaskBean>?) {
                }
            })
    }

    /**
     * Every call returns a new StateLiveData, so each caller observes its own instance. The IO
     * coroutine posts true straight away.
     */
    fun loadMainData(): StateLiveData<Boolean> {
        var data = StateLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.IO) {
            data.postSuccess(true)
        }
        return data
    }

    /**
     * 查询标签数据
     */
    fun queryLabel() {
        // Runs on IO because loadCacheLabel reads storage and parses JSON. postLoading goes first
        // so that observers see loading before success or error.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                labelLiveData.postLoading()
                val list = loadCacheLabel()
                labelLiveData.postSuccess(list)
            } catch (e: ApiException) {
                labelLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                labelLiveData.postError(-1, e.message)
            }
        }
    }

    private suspend fun loadCacheLabel(): List<Label> {
        try {
            val cachedJson =
                LocalDataManager.getInstance().get("main_LabelData")
            // An empty string means nothing is cached. A parse failure lands in the catch below
            // and also falls through to the network fetch.
            if (cachedJson.isNotEmpty()) {
                val list = GsonUtil.fromJson<List<Label>>(
                    cachedJson,
                    object : TypeToken<List<Label>>() {}.type
                )
                // Any non-null list is returned, even an empty one. The refresh runs in a new
                // scope, so the caller gets the cached labels without waiting, and the refreshed
                // data only shows up on a later call.
                if (list != null) {
                    // 启动新协程进行后台更新
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            fetchLabelData() // 后台更新缓存数据
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    return list
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Network failures are rethrown, so queryLabel posts an error rather than an empty list.
        try {
            return fetchLabelData()
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * 查询首页推荐数据，优先使用缓存
     */
    private suspend fun queryHomePageEntry(): List<StoryListItem?>? {
        try {
            val cachedJson =
                LocalDataManager.getInstance().get("main_recommendData")
            if (cachedJson.isNotEmpty()) {
                val list = GsonUtil.fromJson<List<StoryListItem>>(
                    cachedJson,
                    object : TypeToken<List<StoryListItem?>?>() {}.type
                )
                val storyList = list
                // Unlike loadCacheLabel, an empty cached list counts as a miss here, so the
                // network is queried directly.
                if (storyList != null && storyList.isNotEmpty()) {
                    // 启动新协程进行后台更新
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            fetchAndStoreDataFromNetwork() // 后台更新缓存数据
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    return storyList
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // fetchAndStoreDataFromNetwork reports API errors as null instead of throwing, so a server
        // error returns null from this method. The empty list below is reached only when an
        // exception escapes.
        try {
            return fetchAndStoreDataFromNetwork()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return arrayListOf()
    }

    /**
     * 从网络获取首页推荐数据并缓存
     */
    private suspend fun fetchAndStoreDataFromNetwork(): List<StoryListItem>? {
        // Each callback branch resumes the continuation exactly once, which is what lets the
        // suspended caller continue.
        return suspendCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(MobileAPI::class.java)
                .queryHomePageEntry(object : APICallback<List<StoryListItem>?> {
                    // Only a non-null response overwrites the cache. A null response leaves the
                    // previous cached JSON in place and still returns null.
                    override fun onSuccess(storyListItemResponse: List<StoryListItem>?) {
                        storyListItemResponse?.let {
                            val storyData = GsonUtil.toJson(storyListItemResponse)
                            LocalDataManager.getInstance()
                                .save("main_recommendData", storyData)
                        }
                        continuation.resume(storyListItemResponse)
                    }

                    override fun onError(error: ErrorInfo?) {
                        LogUtils.i(TAG, "error:${error}")
                        error?.info
                        // 返回 null 以处理错误
                        continuation.resume(null)
                    }
                })
        }
    }

    private suspend fun fetchLabelData(): List<Label> = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { cont ->
            QiWuService.getInstance().getRequestAPI(StoryAPI::class.java).queryLabel(
                object : APICallback<List<Label>> {
                    override fun onSuccess(t: List<Label>?) {
                        if (t != null) {
                            // The continuation is resumed before the cache write, so the caller
                            // continues with the list while the save runs in the callback. If the
                            // caller was cancelled, the resumed value is dropped.
                            cont.resume(t)
                            val listStr = GsonUtil.toJson(t)
                            LocalDataManager.getInstance()
                                .save("main_LabelData", listStr)
                        } else {
                            // A null response becomes an exception. loadCacheLabel passes it on
                            // to the caller.
                            cont.resumeWithException(Exception("Label data response is null"))
                        }
                    }

                    override fun onError(error: ErrorInfo?) {
                        // API errors become exceptions here, unlike the recommendation fetch,
                        // which resumes with null.
                        cont.resumeWithException(createApiException(error))
                    }
                }
            )
        }
    }

    /**
     * 下载十个item的封面
     */
    private fun loadMainImageData(data: List<StoryListItem?>?, callBack: CallBack) {
        GlobalScope.launch(Dispatchers.IO) {
            LogUtils.i(TAG, "loadMainImageData 加载图片数据")
            val downloadCount = 10
            var downloadCompletedCount = 0
            var downloadFailCount = 0
            data?.size.apply {
                var index = 0
                data?.forEach {
                    // The check uses the value before the increment, so items at positions 0
                    // through 10 are queued and the loop stops at position 11. Null items still
                    // use up a position. return@launch ends the whole coroutine, but listeners
                    // that are already registered keep running.
                    if (index++ > 10) {
                        return@launch
                    }
                    if (it == null) return@forEach
                    // The image URL is passed as both arguments to addDownload.
                    val downloadID =
                        DownloadManager.getInstance()
                            .addDownload(Global.getContext(), it.image, it.image)
                    DownloadManager.getInstance()
                        .addDownloadListener(downloadID, object : DownloadProgressListener {
                            override fun completed(taskId: Int) {
                                LogUtils.i(TAG, "downloadCount：$downloadCompletedCount")
                                // The completion check runs only here, because error only raises
                                // the fail count. Example: with 4 items where 3 complete and 1
                                // fails, 3 + 1 equals data.size 4 only if the failure arrives
                                // before the last completion.
                                downloadCompletedCount++
                                if (downloadCompletedCount + downloadFailCount == downloadCount || downloadCompletedCount + downloadFailCount == data?.size) {
                                    // 将更新后的 List<StoryListItem?>? 对象转化回JSON字符串并存储
                                    val updatedJsonString = GsonUtil.toJson(data)
                                    // Saves the whole list back under the recommendation cache key
                                    // before notifying the callback.
                                    LocalDataManager.getInstance().save(
                                        "main_recommendData",
                                        updatedJsonString
                                    )
                                    callBack.onSuccess()
                                }
                            }

                            override fun error(taskId: Int, e: Throwable?) {
                                downloadFailCount++
                            }

                            override fun pending(taskId: Int) {

                            }

                            override fun progress(taskId: Int, total: Int, progress: Int) {

                            }
                        })
                }

            }
        }
    }

    /**
     * Both loads start together with async and are awaited one after the other, so the wait is
     * about as long as the slower of the two.
     */
    private suspend fun loadMainDataAsync(stateLiveData: StateLiveData<Boolean>) {
        coroutineScope {

            try {
                val queryAllStory = async { queryHomePageEntry() }
                val queryLabel = async { loadCacheLabel() }
                val recommend = queryAllStory.await()
                val label = queryLabel.await()
                // isTimeout is shared by the runnable and the download callbacks, so whichever
                // runs second skips its post. The same runnable instance is needed so that
                // removeCallbacks matches what postDelayed queued.
                var isTimeout = false
                // 同一个实例用于延时发送和移除
                val runnable = Runnable {
                    LogUtils.i(TAG, "图片数据加载超时")
                    isTimeout = true
                    stateLiveData.postSuccess(true)
                }

                LogUtils.i(TAG, "推荐 标签数据加载完成 loadLabel:${label}  storyBean:$recommend ")
                // 推荐数据为空则视为失败
                if (recommend == null) {
                    stateLiveData.postSuccess(false)
                    return@coroutineScope
                }
                loadMainImageData(recommend, object : CallBack {
                    override fun onSuccess() {
                        LogUtils.i(TAG, "图片数据加载完成")
                        Global.getBackgroundHandler().removeCallbacks(runnable) // 移除十秒无通知回调结果的回调
                        if (!isTimeout) {
                            stateLiveData.postSuccess(true)
                        }
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        LogUtils.i(TAG, "图片数据加载失败")
                        Global.getBackgroundHandler().removeCallbacks(runnable) // 移除十秒无通知回调结果的回调
                        if (!isTimeout) {
                            stateLiveData.postSuccess(true)
                        }
                    }
                })
                // The 10000 ms delay caps how long the caller waits for covers. If no download
                // callback arrives in time, the runnable posts true anyway.
                Global.getBackgroundHandler().postDelayed(runnable, 10000)
            } catch (e: Exception) {
                // A failure in either load ends as false, the same result as a null recommendation
                // list.
                LogUtils.i(TAG, "数据加载失败:$e")
                stateLiveData.postSuccess(false)
                e.printStackTrace()
            }
        }
    }


}
