/*
 * Backs a beginner-guide screen: it checks whether recruiting and challenges are unlocked, starts
 * the home background music, picks character banners by stored gender and type, and claims pending
 * task rewards. Each network call uses a callback API, wrapped in suspendCancellableCoroutine so
 * that launched coroutines can await the calls in sequence. A callback error is resumed as an
 * exception, which the launching method catches and posts as an error state. Results reach
 * observers only through the StateLiveData fields, posted from IO coroutines. Once the recruit
 * unlock is true it is stored via SPUtils, and later checks skip the request.
 */
package com.renberia.app.module.guide

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.json.JsonConverter
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.api.ConfigApi
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.BannerBean
import com.renberia.app.manager.config.NewAppConfigManger
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.app.manager.music.BGMPlayerManger
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.lib.bean.engagement.RewardInfo
import com.renberia.lib.bean.engagement.StoredWorkInfo
import com.renberia.lib.bean.engagement.TaskInfo
import com.renberia.lib.bean.engagement.UserInfoResponse
import com.renberia.lib.livedata.StateLiveData
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class NewGuideViewModel : BaseViewModel() {
    //机缘角色
    val encounterLiveData = StateLiveData<List<BannerBean.SubPage>>()

    //用户信息
    val userInfoData = StateLiveData<UserInfoResponse>()

    //解锁
    var isUnlockRecruitLiveData =StateLiveData<Boolean>()


    /**
     * Returns true at once if the stored flag is set. Otherwise it returns false synchronously and
     * starts a background check whose real answer arrives later on isUnlockRecruitLiveData, so
     * callers must observe that field rather than trust the false return value.
     */
    open fun isUnlockRecruit():Boolean{
        val unlock = SPUtils.getInstance().getBoolean("isUnlockRecruit", false)
        if (unlock){
          return unlock
        }else{
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val storedWorkInfoList = fetchStoredWorks()
                    LogUtils.d("获取存档作品个数",JsonConverter.toJson(storedWorkInfoList))
                    // Two or more stored works unlock recruiting. With 2 works it posts true and
                    // stores the flag; with 1 it posts false and leaves the flag unset, so the
                    // next call checks again.
                    if (storedWorkInfoList.size >=2){
                        isUnlockRecruitLiveData.postSuccess(true)
                        SPUtils.getInstance().put("isUnlockRecruit", true)
                    }else{
                        isUnlockRecruitLiveData.postSuccess(false)
                    }
                }catch (throwable: Exception) {
                    // Every failure, including a null list from fetchStoredWorks, is posted with
                    // code -1 and the exception message.
                    isUnlockRecruitLiveData.postError(-1,throwable.message)
                    throwable.printStackTrace()
                }
            }
        }
        return false
    }

    /**
     * Only reads the stored "isUnlockChallenge" flag, with no request and no LiveData update. This
     * class never writes that flag.
     */
    open fun isUnlockChallenge():Boolean{
        val unlock = SPUtils.getInstance().getBoolean("isUnlockChallenge", false)
        if (unlock){
            return unlock
        }
        return false
    }

    //播放背景音效
    open fun playHomeBGM() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val  homeAudioUrl =  NewAppConfigManger.getInstance().getHomeAudioUrl()
                //播放背景音乐
                if (!BGMPlayerManger.getInstance().isPlaying()){
                    BGMPlayerManger.getInstance().play(homeAudioUrl)
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }
    }


    fun encounterCharacters(type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val pageData = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java)
                    .beginnerGuidance()

                val sex: String =
                    SPUtils.getInstance().getString("sexType", "女");
                val isBoy: Boolean = sex == "男"
                // The stored "sexType" defaults to "女", so any value other than "男" selects page
                // index 1. If pages is non-null but too short, get throws and the generic catch
                // posts -1.
                val page = if (isBoy) {
                    pageData?.cycleScrollView?.pages?.get(0)
                } else {
                    pageData?.cycleScrollView?.pages?.get(1)
                }
                //子页面集合
                val subPage = page?.subPage

                if (subPage != null) {
                    val enList = mutableListOf<BannerBean.SubPage>()

                    // Type 2 takes subPage entries 0–1, type 1 takes entries 2–5, and any other
                    // type takes 6–9. A subPage list shorter than the highest needed index throws
                    // IndexOutOfBoundsException, which is posted as error -1.
                    when (type) {
                        2 -> {
                            //添加 男女角色英雄
                            enList.add(subPage[0])
                            enList.add(subPage[1])
                        }
                        1 -> {
                            //添加 男女角色英雄
                            enList.add(subPage[2])
                            enList.add(subPage[3])
                            enList.add(subPage[4])
                            enList.add(subPage[5])
                        }
                        else -> {
                            //添加 男女角色英雄
                            enList.add(subPage[6])
                            enList.add(subPage[7])
                            enList.add(subPage[8])
                            enList.add(subPage[9])
                        }
                    }
                    encounterLiveData.postSuccess(enList)

                } else {
                    // Reached when the response, cycleScrollView, pages, the chosen page or its
                    // subPage is null.
                    encounterLiveData.postError(-1, "数据异常")
                }

            } catch (e: ApiException) {
                // An ApiException keeps its own code and message; any other exception falls back
                // to -1.
                encounterLiveData.postError(e.code, e.msg)
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                encounterLiveData.postError(-1, throwable.message ?: "未知错误")
            }
        }
    }

    /**
     * First reports the app opening, then stops if the guide is already complete. Otherwise it
     * gathers entries with status 1 from both the task and achievement lists, claims each reward,
     * and finally posts the user info. A failure in any step, including one reward claim, skips
     * the remaining steps and posts an error to userInfoData.
     */
    open fun claimTaskAward(){
        viewModelScope.launch(Dispatchers.IO) {
            try {

                updateOpenAppCoroutine()
                if (NewGuideManger.getInstance().isCompleteGuide()){
                    // Nothing is posted on this path, so observers of userInfoData receive no
                    // update when the guide is complete.
                    return@launch
                }

                val taskList = fetchTaskList()
                val encounterTaskList = fetchAchievementList()
                val unfinishedTaskList = mutableListOf<TaskInfo>()

                unfinishedTaskList.addAll(taskList.filter { it.status == 1 })
                unfinishedTaskList.addAll(encounterTaskList.filter { it.status == 1 })

                // Claims run one after another in list order, tasks before achievements. Each
                // returned RewardInfo is discarded.
                unfinishedTaskList.forEach{
                    //领取任务奖励
                    fetchTaskReward(it.taskId.toString())
                }

                // Read only after every claim has returned, so it is fetched after the rewards
                // were granted.
                val userInfo = CrystalManger.getInstance().getUserInfo()
                userInfoData.postSuccess(userInfo)

            } catch (e: ApiException) {
                userInfoData.postError(e.code, e.msg)
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                userInfoData.postError(-1, throwable.message)
            }
        }
    }

    /**
     * Suspends until the open-app report answers. Success resumes with the nullable Void body. An
     * error throws what createApiException builds from the ErrorInfo, which aborts claimTaskAward
     * before the guide check.
     */
    private suspend fun updateOpenAppCoroutine(): Void? = suspendCancellableCoroutine { cont ->
        QiWuService.getInstance()
            .getRequestAPI(EngagementApi::class.java)
            .updateOpenApp(object : APICallback<Void> {
                override fun onSuccess(response: Void?) {
                    cont.resume(response)
                }

                override fun onError(error: ErrorInfo?) {
                    cont.resumeWithException(createApiException(error))
                }
            })
    }

    /**
     * A null list resumes as an empty list, so claimTaskAward can filter it without a null check.
     */
    suspend fun fetchTaskList():  List<TaskInfo> {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { cont ->
                QiWuService.getInstance()
                    .getRequestAPI(EngagementApi::class.java)
                    .getTaskList(object : APICallback<List<TaskInfo>> {
                        override fun onSuccess(response: List<TaskInfo>?) {
                            cont.resume(response ?: listOf())
                        }

                        override fun onError(error: ErrorInfo?) {
                            cont.resumeWithException(createApiException(error))
                        }
                    })
            }
        }
    }

    /**
     * Same wrapping as fetchTaskList, for the achievement list; null also becomes an empty list.
     */
    suspend fun fetchAchievementList():  List<TaskInfo> {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { cont ->
                QiWuService.getInstance()
                    .getRequestAPI(EngagementApi::class.java)
                    .getAchievementList(object : APICallback<List<TaskInfo>> {
                        override fun onSuccess(response: List<TaskInfo>?) {
                            cont.resume(response ?: listOf())
                        }

                        override fun onError(error: ErrorInfo?) {
                            cont.resumeWithException(createApiException(error))
                        }
                    })
            }
        }
    }


    /**
     * Unlike the list fetches, a null reward is treated as a failure. It raises a plain Exception,
     * which claimTaskAward posts with code -1.
     */
    suspend fun fetchTaskReward(taskId: String): RewardInfo =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { cont ->
                QiWuService.getInstance()
                    .getRequestAPI(EngagementApi::class.java)
                    .receiveTaskReward(taskId, object : APICallback<RewardInfo> {
                        override fun onSuccess(response: RewardInfo?) {
                            if (response != null) {
                                cont.resume(response)
                            } else {
                                cont.resumeWithException(
                                    Exception("Task reward response is null")
                                )
                            }
                        }

                        override fun onError(error: ErrorInfo?) {
                            cont.resumeWithException(createApiException(error))
                        }
                    })
            }
        }

    /**
     * A null list is resumed as ApiException code -11 with "数据为空" instead of an empty list, so
     * recruit checking reports an error rather than false.
     */
    private suspend fun fetchStoredWorks(): List<StoredWorkInfo> = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { cont ->
            QiWuService.getInstance()
                .getRequestAPI(EngagementApi::class.java)
                .getStoredWorks(object : APICallback<List<StoredWorkInfo>> {
                    override fun onSuccess(response: List<StoredWorkInfo>?) {
                        if (response != null) {
                            cont.resume(response)
                        } else {
                            cont.resumeWithException(ApiException(-11, "数据为空"))
                        }
                    }

                    override fun onError(error: ErrorInfo?) {
                        cont.resumeWithException(createApiException(error))
                    }
                })
        }
    }
}
