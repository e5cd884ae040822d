/*
 * Backs the story chat screen: background music, the crystal exchange tip dialog, chat energy
 * query and cost, story info, like and favorite state and counts, and a per-story flag that hides
 * the story intro. Most public methods launch a coroutine in viewModelScope and post a result or
 * an error code to a StateLiveData that the screen observes. The top-level task functions run with
 * the view model as receiver, so they can post to its LiveData and clear its in-progress flags.
 * isCollecting and isLoveIng block repeat requests until the matching task clears them. Energy
 * requests go through callback classes that resume a suspended coroutine.
 */
package com.renberia.app.module.story.chat.viewmodel

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.dravavio.chatapi.Dialogue
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.storyapi.StoryInfo
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.api.ConfigApi
import com.renberia.app.api.EnergyApi
import com.renberia.app.api.EngagementApi
import com.renberia.app.api.WordsAPI
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.ChatConfigBean
import com.renberia.app.bean.config.MovieNovelItem
import com.renberia.app.bean.energy.ChatExtraLogicResult
import com.renberia.app.bean.energy.PopupStrategyKey
import com.renberia.app.bean.words.CheckLoveResponse
import com.renberia.app.bean.words.FavoriteCountPayload
import com.renberia.app.bean.words.NumPayload
import com.renberia.app.manager.config.NewAppConfigManger
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.app.module.engagement.dialog.CrystalExchangeTipDialog
import com.renberia.app.module.story.chat.state.ChatModel
import com.renberia.app.module.story.chat.state.SessionModel
import com.renberia.app.module.story.chat.state.VoiceState
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.Global
import com.renberia.lib.livedata.StateLiveData
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ChatViewModel : BaseChatViewModel() {
    override var TAG = "ChatViewModel"

    /**
     * 当前SessionMode
     */
    var sessionModel = SessionModel.ModelTouchVoice

    /**
     * 当前ChatMode
     */
    var chatModel = ChatModel.ModelDefault

    /**
     * Voice State
     */
    var voiceState = VoiceState.StateIdle

    /**
     * Kept between calls, so a call made while the dialog is showing reuses it; the delayed
     * dismiss in updateUserCrystal clears it again.
     */
    var crystalExchangeTipDialog: CrystalExchangeTipDialog? = null
    /**
     * Set by collect and cleared by collectTask on both success and failure; while true, further
     * collect calls only show a toast.
     */
    var isCollecting = false
    /**
     * Shared by addLove and cancelLove, so neither can start while the other is running; cleared
     * by addLoveTask or cancelLoveTask whether the request succeeds or fails.
     */
    var isLoveIng = false

    val curChatNumLiveData = StateLiveData<Int>()
    val countFavoriteLiveData = StateLiveData<FavoriteCountPayload>()
    val countLoveLiveData = StateLiveData<NumPayload>()
    val checkLoveLiveData = StateLiveData<CheckLoveResponse>()
    val movieNovelDataLiveData = StateLiveData<List<MovieNovelItem>>()
    /**
     * Changed only through changeWordName, which ignores null and empty values.
     */
    var wordName = ""
    val storyInfoLiveData = StateLiveData<StoryInfo>()
    val energyInfoData = StateLiveData<ChatExtraLogicResult>()
    var isVoiceLastItem = false

    /**
     * 播放背景音乐
     */
    fun playChatBGM() {
        viewModelScope.launch(Dispatchers.IO) {
            playChatBgm()
        }
    }

    /**
     * 水晶兑换提示
     */
    val updateUserValueData = StateLiveData<Void>()
    /**
     * Posts an error to updateUserValueData when crystals are short; otherwise it only shows the
     * tip dialog, and the confirm listener handles the exchange.
     */
    fun updateUserCrystal(weakReference: WeakReference<Activity>) {
        // Runs on the main thread, where the popup library makes and shows the dialog; the config
        // request below sends on its own thread and answers here.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val configApi = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java)
                // 校验本地用户水晶数量是否足够
                val crystalConsumption = configApi.crystalConsumption()!!
                val crystals = CrystalManger.getInstance().crystals
                // abs compares the cost by size whatever its sign: with an amount of -5 or 5 and 3
                // crystals, 3 < 5, so error -21 is posted and no dialog opens.
                if (crystals < abs(crystalConsumption.tipWordCost.amount)) {
                    updateUserValueData.postError(-21, "水晶不足")
                    return@launch
                }
                // 获取当前Activity
                val curActivity = weakReference.get()
                // If the activity has already been collected, the call ends quietly and nothing is
                // posted.
                if (curActivity == null) {
                    return@launch
                }
                // 判断Dialog是否显示，未显示时重新创建
                if (crystalExchangeTipDialog?.isShow != true) {
                    crystalExchangeTipDialog = CrystalExchangeTipDialog(crystalConsumption.tipWordCost, curActivity)
                    crystalExchangeTipDialog?.setOnDialogConfirmListener(
                        UpdateUserCrystalConfirmListener(
                            this@ChatViewModel,
                            crystalConsumption
                        )
                    )
                }
                // 显示Dialog
                if (crystalExchangeTipDialog?.isShow != true) {
                    crystalExchangeTipDialog?.show()
                }
                // 定时关闭Dialog
                Global.getMainThreadHandler().postDelayed({
                    crystalExchangeTipDialog?.dismiss()
                    crystalExchangeTipDialog = null
                }, 4000)
            } catch (e: ApiException) {
                // ApiException is caught before Exception so its own code and message reach the
                // observer.
                updateUserValueData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                updateUserValueData.postError(-1, e.message)
            }
        }
    }

    /**
     * 查询精力信息
     */
    fun queryEnergy() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Suspends until QueryEnergyCallback resumes; a server error or an empty result
                // comes back as an ApiException thrown here.
                val chatExtraLogicResult = getQueryEnergyResponse()
                energyInfoData.postSuccess(chatExtraLogicResult)
            } catch (e: ApiException) {
                energyInfoData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                energyInfoData.postError(-1, e.message)
            }
        }
    }

    /**
     * Bridges the callback API to a coroutine: the callback resumes the continuation with the
     * result or with an ApiException.
     */
    private suspend fun getQueryEnergyResponse(): ChatExtraLogicResult = suspendCancellableCoroutine { continuation ->
        val energyApi = QiWuService.getInstance().getRequestAPI(EnergyApi::class.java)
        energyApi.queryChatEnergy(QueryEnergyCallback(continuation))
    }

    /**
     * 消耗对话精力
     */
    fun costEnergy() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Posts to the same energyInfoData as queryEnergy, so the observer sees whichever
                // of the two answers last.
                val chatExtraLogicResult = getCostEnergyResponse()
                energyInfoData.postSuccess(chatExtraLogicResult)
            } catch (e: ApiException) {
                energyInfoData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                energyInfoData.postError(-1, e.message)
            }
        }
    }

    private suspend fun getCostEnergyResponse(): ChatExtraLogicResult {
        // The user info is read before suspending, and the popup key is chosen from it inside the
        // block.
        val savedUser = getUserInfo()
        return suspendCancellableCoroutine { continuation ->
            val energyApi = QiWuService.getInstance().getRequestAPI(EnergyApi::class.java)
            var key = PopupStrategyKey.CHAT_NUM_FEMALE
            // Only an exact "男" selects the male key; a null user or any other value keeps the
            // female key.
            if ("男".equals(savedUser?.userSexType)) {
                key = PopupStrategyKey.CHAT_NUM_MALE
            }
            energyApi.costChatEnergy(key, CostEnergyCallback(continuation))
        }
    }

    /**
     * 获取指定作品信息
     *
     * @param workName 作品名
     */
    fun queryStoryInfo(workName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Loading is posted first so the screen can show progress before the network call
                // returns.
                storyInfoLiveData.postLoading()
                val wordsAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
                val story = wordsAPI.queryStoryInfo(workName)

                //特殊处理卡片封面
                try {
                    // The config image replaces the server image, and an empty lookup result
                    // clears it to null; if the lookup throws, the server image is kept.
                    val imageUrl = NewAppConfigManger.getInstance().getImageUrl(story?.workName)
                    if (!TextUtils.isEmpty(imageUrl)) {
                        story?.image = imageUrl
                    } else {
                        story?.image = null
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // A null story is reported as error 31.
                if (story != null) {
                    storyInfoLiveData.postSuccess(story)
                } else {
                    storyInfoLiveData.postError(31, "没有改作品")
                }
            } catch (e: ApiException) {
                storyInfoLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                storyInfoLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * 加载Chat的所有参数，同时修改SessionModel
     */
    fun loadChatConfig(): StateLiveData<ChatConfigBean> {
        // Each call returns a new LiveData, which gets its value later from the IO coroutine.
        val liveData = StateLiveData<ChatConfigBean>()
        val chatConfigBean = getChatConfig()
        // The session model is forced to ModelTouchVoice in memory whatever was saved; nothing is
        // written back here.
        chatConfigBean.sessionModel = SessionModel.ModelTouchVoice
        viewModelScope.launch(Dispatchers.IO) { loadChatConfigTask(liveData, chatConfigBean) }
        return liveData
    }

    /**
     * 存储Chat的所有参数
     *
     * @param sessionModel
     */
    fun saveSessionModel(sessionModel: SessionModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // Read-modify-write of the stored config that changes only the session model.
            var chatConfigBean = getChatConfig()
            chatConfigBean.sessionModel = sessionModel
            saveChatConfig(chatConfigBean)
        }
    }

    /**
     * 切换当前作品名，空值忽略
     *
     * @param wordName
     */
    fun changeWordName(wordName: String?) {
        // Null and "" return early, so the previous name stays.
        if (wordName == null || TextUtils.isEmpty(wordName)) return
        // Drops any pending run of changeWordNameTask on the background handler before the name
        // changes.
        Global.getBackgroundHandler().removeCallbacks(changeWordNameTask)
        this.wordName = wordName
    }

    /**
     * The Runnable reads the wordName field at the time it runs.
     */
    private val changeWordNameTask = Runnable { changeWordName(wordName) }

    /**
     * 上报作品结局
     *
     * @param workName
     * @param dialogue
     */
    fun reportWorkEnding(workName: String, dialogue: Dialogue) {
        // No dispatcher is given, so this runs in viewModelScope's default context, the main
        // thread.
        viewModelScope.launch {
            reportWorkEndingTask(workName)
        }
    }

    /**
     * 获取电影小说数据
     */
    fun getMovieNovelData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val configApi = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java)
                val configBean = configApi.getMovieNovelData()
                val savedUserInfo = getUserInfo()
                if (configBean != null) {
                    // The male list is used only for an exact "男"; a null user or any other value
                    // gets the female list.
                    val movieNovelConfigs = if ("男" == savedUserInfo?.userSexType) {
                        configBean.male
                    } else {
                        configBean.female
                    }
                    movieNovelDataLiveData.postSuccess(movieNovelConfigs)
                } else {
                    // A null config response is reported as error -21.
                    movieNovelDataLiveData.postError(-21, "数据为null")
                }
            } catch (e: ApiException) {
                e.printStackTrace()
                movieNovelDataLiveData.postError(e.code, e.message)
            } catch (e: Exception) {
                e.printStackTrace()
                movieNovelDataLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * 收藏/取消收藏-作品
     *
     * @param curStoryName
     * @param isCollect true收藏，false取消收藏
     */
    fun collect(curStoryName: String, isCollect: Boolean) {
        // A second tap while a request is pending only shows a toast.
        if (isCollecting) {
            ToastUtil.show(if (isCollect) "收藏中..." else "取消收藏中...")
            return
        }
        isCollecting = true
        // The API is fetched on the calling thread and handed to collectTask.
        val wordsApi = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
        viewModelScope.launch(Dispatchers.IO) {
            collectTask(isCollect, wordsApi, curStoryName, this@ChatViewModel)
        }
    }

    /**
     * 查询登录用户对某部作品的喜欢状态
     *
     * @param workName
     */
    fun checkLove(workName: String) {
        // The result or an error code goes to checkLoveLiveData.
        viewModelScope.launch {
            checkLoveTask(workName, this@ChatViewModel)
        }
    }

    /**
     * 喜欢
     *
     * @param workName
     */
    fun addLove(workName: String) {
        // Uses the same flag as cancelLove.
        if (isLoveIng) {
            ToastUtil.show("喜欢中...")
            return
        }
        isLoveIng = true
        viewModelScope.launch {
            addLoveTask(workName, this@ChatViewModel)
        }
    }

    /**
     * 取消喜欢
     *
     * @param workName
     */
    fun cancelLove(workName: String) {
        if (isLoveIng) {
            ToastUtil.show("取消喜欢中...")
            return
        }
        isLoveIng = true
        viewModelScope.launch {
            cancelLoveTask(workName, this@ChatViewModel)
        }
    }

    /**
     * 查询作品收藏数量
     *
     * @param workName
     */
    fun countFavorite(workName: String) {
        viewModelScope.launch {
            countFavoriteTask(workName, this@ChatViewModel)
        }
    }

    /**
     * 查询作品喜欢数量
     *
     * @param workName
     */
    fun countLove(workName: String) {
        viewModelScope.launch {
            countLoveTask(workName, this@ChatViewModel)
        }
    }

    /**
     * 不再提示作品简介
     */
    fun saveNeverAgainShowWordsIno(curStoryName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val chatConfigBean = getChatConfig()
                // A missing list is created, and the contains check keeps each story name in it
                // only once.
                var neverShowWordsInfoList = chatConfigBean.neverShowWordsInfoList
                if (neverShowWordsInfoList == null) {
                    neverShowWordsInfoList = ArrayList()
                }
                if (!neverShowWordsInfoList.contains(curStoryName)) {
                    neverShowWordsInfoList.add(curStoryName)
                }
                chatConfigBean.neverShowWordsInfoList = neverShowWordsInfoList
                // Written back so that loadIsShowWords will find the name later.
                saveChatConfig(chatConfigBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 判断是否显示作品简介
     */
    fun loadIsShowWords(curStoryName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                LogUtils.i(TAG, "loadIsShowWords:$curStoryName")
                val chatConfigBean = getChatConfig()
                val neverShowWordsInfoList = chatConfigBean.neverShowWordsInfoList
                // The intro is shown unless the name is in the list; with no list at all, true is
                // posted.
                if (neverShowWordsInfoList != null && neverShowWordsInfoList.contains(curStoryName)) {
                    LogUtils.i(TAG, "不显示作品简介")
                    showWordsInfoLiveData.postSuccess(false)
                } else {
                    LogUtils.i(TAG, "显示作品简介")
                    showWordsInfoLiveData.postSuccess(true)
                }
            } catch (e: java.lang.Exception) {
                // If reading the config fails, the intro is shown by default.
                showWordsInfoLiveData.postSuccess(true)
                e.printStackTrace()
            }
        }
    }

    var isBoutique = false

    var showWordsInfoLiveData: StateLiveData<Boolean> = StateLiveData()

    /**
     * 查询和累加-对话次数
     *
     * @param isAdd
     * @param curStoryName
     */
    fun reportChatNum(isAdd: Boolean, curStoryName: String) {
        LogUtils.i(TAG, "reportChatNum:$curStoryName")
        viewModelScope.launch(Dispatchers.IO) {
            reportChatNumTask(isAdd, curStoryName)
        }
    }
}

/**
 * 加载对话配置
 */
suspend fun loadChatConfigTask(
    stateLive: StateLiveData<ChatConfigBean>,
    chatConfig: ChatConfigBean
) {
    // Posts the bean as given, with no other work.
    stateLive.postSuccess(chatConfig)
}

/**
 * 查询喜欢标记
 */
suspend fun checkLoveTask(workName: String, viewModel: ChatViewModel) = with(viewModel) {
    // with(viewModel) gives access to the view model's LiveData; a null response posts -21, and
    // thrown errors post their own code.
    try {
        val wordsAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
        wordsAPI.checkLove(workName)?.let { checkLoveLiveData.postSuccess(it) }
            ?: checkLoveLiveData.postError(-21, "数据为null")
    } catch (e: ApiException) {
        e.printStackTrace()
        checkLoveLiveData.postError(e.code, e.message)
    } catch (e: Exception) {
        e.printStackTrace()
        checkLoveLiveData.postError(-1, e.message)
    }
}

/**
 * 添加喜欢
 */
suspend fun addLoveTask(workName: String, viewModel: ChatViewModel) = with(viewModel) {
    try {
        val wordsAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
        // On success the flag is cleared, a toast is shown and countLove launches a refresh of the
        // love count; on failure the flag is cleared, the stack trace is printed and nothing is
        // posted.
        wordsAPI.addLove(workName)
        isLoveIng = false
        ToastUtil.show("已喜欢成功")
        countLove(workName)
    } catch (e: ApiException) {
        isLoveIng = false
        e.printStackTrace()
    } catch (e: Exception) {
        isLoveIng = false
        e.printStackTrace()
    }
}

/**
 * 取消喜欢
 */
suspend fun cancelLoveTask(workName: String, viewModel: ChatViewModel) = with(viewModel) {
    try {
        val wordsAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
        // Same flow as addLoveTask, with the cancel request and its own toast.
        wordsAPI.cancelLove(workName)
        isLoveIng = false
        ToastUtil.show("已取消喜欢")
        countLove(workName)
    } catch (e: ApiException) {
        isLoveIng = false
        e.printStackTrace()
    } catch (e: Exception) {
        isLoveIng = false
        e.printStackTrace()
    }
}

/**
 * 查询收藏次数
 */
suspend fun countFavoriteTask(workName: String, viewModel: ChatViewModel) = with(viewModel) {
    try {
        val wordsAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
        // A null count is posted as error -21.
        wordsAPI.queryFavoriteCount(workName)
            ?.let { countFavoriteLiveData.postSuccess(it) }
            ?: countFavoriteLiveData.postError(-21, "数据为null")
    } catch (e: ApiException) {
        e.printStackTrace()
        countFavoriteLiveData.postError(e.code, e.message)
    } catch (e: Exception) {
        e.printStackTrace()
        countFavoriteLiveData.postError(-1, e.message)
    }
}

/**
 * 查询喜欢次数
 */
suspend fun countLoveTask(workName: String, viewModel: ChatViewModel) = with(viewModel) {
    try {
        val wordsAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
        // A null count is posted as error -21.
        wordsAPI.queryLoveCount(workName)
            ?.let { countLoveLiveData.postSuccess(it) }
            ?: countLoveLiveData.postError(-21, "数据为null")
    } catch (e: ApiException) {
        e.printStackTrace()
        countLoveLiveData.postError(e.code, e.message)
    } catch (e: Exception) {
        e.printStackTrace()
        countLoveLiveData.postError(-1, e.message)
    }
}

/**
 * 收藏/取消收藏：清除进行中标记，成功后刷新收藏数
 */
suspend fun collectTask(isCollect: Boolean, wordsApi: WordsAPI, workName: String, viewModel: ChatViewModel) = with(viewModel) {
    try {
        // isCollect picks add or cancel; the single Exception catch also covers ApiException,
        // clears the flag and shows no toast.
        if (isCollect) wordsApi.addFavorite(workName) else wordsApi.cancelFavorite(workName)
        isCollecting = false
        ToastUtil.show(if (isCollect) "已收藏" else "已取消收藏")
        countFavorite(workName)
    } catch (e: Exception) {
        isCollecting = false
        e.printStackTrace()
    }
}

/**
 * 上报作品结局
 */
fun reportWorkEndingTask(workName: String) {
    // Called directly from reportWorkEnding's coroutine, with null as the second argument.
    QiWuService.getInstance().getRequestAPI(EngagementApi::class.java).reportWorkEnding(workName, null)
}
