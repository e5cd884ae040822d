/*
 * Runs the legacy newcomer guide as a singleton step machine, with the current step kept in
 * SPUtils under one key and reloaded when the instance is created. openNewGuide sorts users into
 * new or returning. New users go to the style-choice screen, and returning users are marked
 * complete and the guide word list is prefetched. Config and guide words are fetched through
 * NewGuideAPI callbacks and cached in fields, so later calls reuse them. Results reach the UI
 * through StateLiveData posts rather than return values. nextStep only computes the following
 * step, so callers must pass it to saveStep to make it stick. showGuideView and dismissGuideView
 * share the controller and isShowGuideView state.
 */
package com.renberia.app.manager.newguide.old

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.bumptech.glide.Glide
import com.dravavio.commondialog.dialog.base.BaseDialog
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.qiwuservice.UserInfo
import com.dravavio.qiwusession.OnQueueTTSPlayListener
import com.dravavio.qiwusession.QiWuVoice
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.google.gson.reflect.TypeToken
import com.renberia.app.R
import com.renberia.app.api.NewGuideAPI
import com.renberia.app.bean.NewGuideConfigBean
import com.renberia.app.bean.NewGuideWordBean
import com.renberia.app.manager.newguide.GuideViewOptions
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.ui.HighLightViewOptions
import com.renberia.app.manager.newguide.ui.NewGuideRetainDialog
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.guide.NewGuideChooseActivity
import com.renberia.app.module.guide.NewGuideComicStripActivity
import com.renberia.lib.Global
import com.renberia.lib.livedata.StateLiveData
import com.renberia.lib.utils.GsonUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * @description 新手引导
 */
@Deprecated("过时")
class NewGuideManager : INewGuideManager {
    /**
     * Holds one of the GUIDE_STEP_* values. It is seeded from storage in init and changed by
     * openNewGuide, saveStep and clear.
     */
    var currentGuideStep = 0
    /**
     * Set while a NewbieGuide overlay from showGuideView is up, so a later call removes the old
     * overlay first.
     */
    var isShowGuideView: Boolean = false
    var isNewUser: Boolean = false
    /**
     * Handle returned by NewbieGuide.show(); dismissGuideView needs it to remove the overlay.
     */
    var controller: Controller? = null
    /**
     * Cached guide config. Once questNewGuideConfig has parsed it, later calls return it without a
     * request; nextStep and showRetainDialog read it too.
     */
    var newGuideConfigBean: NewGuideConfigBean? = null
    /**
     * Cached guide words. queryNewGuideWord refetches only while this is null or empty.
     */
    var newGuideWords: List<NewGuideWordBean>? = null

    init {
        // A missing key falls back to GUIDE_STEP_IDLE. This runs once, when the companion creates
        // the singleton.
        currentGuideStep = SPUtils.getInstance().getInt(GUIDE_STEP, GUIDE_STEP_IDLE)
        LogUtils.i(TAG, "初始化 currentGuideStep:$currentGuideStep")
    }

    /**
     * Steps 0 to 5 follow one another in nextStep, while COMPLETE sits apart at 200. The instance
     * is built as soon as the companion loads.
     */
    companion object {
        const val GUIDE_STEP_IDLE = 0 //待定
        const val GUIDE_STEP_CHOSE = 1 //风格选择
        const val GUIDE_STEP_COMIC_STRIP = 2 //免费漫剧
        const val GUIDE_STEP_TEACHING_CHAT_ONE = 3 //试用教学一
        const val GUIDE_STEP_TEACHING_CHAT_TWO = 4 //试用教学二
        const val GUIDE_STEP_TEACHING_CHAT_THREE = 5 //试用教学三（无）
        const val GUIDE_STEP_COMPLETE = 200 //完成
        private const val TAG = "NewGuideBusiness"
        private const val GUIDE_STEP = "guide_step"
        @JvmField
        val instance = NewGuideManager()
        fun getInstance() = instance
    }

    override fun openNewGuide(activity: Activity, userInfo: UserInfo?): Boolean {
        LogUtils.i("$TAG", "openNewGuide")
        LogUtils.i("$TAG", "userInfo:$userInfo")
        // A user counts as new when userInfo is null or its userSexType is empty.
        isNewUser = false
        userInfo?.let {
            if (TextUtils.isEmpty(it.userSexType)) {
                isNewUser = true
            }
        } ?: let {
            isNewUser = true
        }

        LogUtils.i("$TAG", "isNewUser:$isNewUser")
        // The completion check runs before the new-user check, so a user already marked complete
        // gets false even if they look new.
        if (isCompleteGuide()) {
            LogUtils.i("$TAG", "isCompleteGuide")
            return false
        }

        if (isNewUser) {
            // The step is saved before the when runs, so the when always matches the
            // GUIDE_STEP_CHOSE branch and opens the chooser.
            currentGuideStep = GUIDE_STEP_CHOSE //最新
            SPUtils.getInstance().put(GUIDE_STEP, currentGuideStep)
            isShowGuideView = false
            LogUtils.i("$TAG", "currentGuideStep:$currentGuideStep")
            when (currentGuideStep) {
                GUIDE_STEP_IDLE, GUIDE_STEP_CHOSE -> {
                    currentGuideStep = GUIDE_STEP_CHOSE
                    activity.startActivity(
                        Intent(
                            activity, NewGuideChooseActivity::class.java
                        )
                    )
                }
                GUIDE_STEP_COMIC_STRIP -> {
                    val comicStripSwitch =
                        newGuideConfigBean?.comicStripSetting?.comicStripSwitch ?: false
                    if (comicStripSwitch) {
                        activity.startActivity(
                            Intent(
                                activity,
                                NewGuideComicStripActivity::class.java
                            )
                        )
                    } else {
                        return false
                    }
                }
                GUIDE_STEP_TEACHING_CHAT_ONE,
                GUIDE_STEP_TEACHING_CHAT_TWO,
                GUIDE_STEP_TEACHING_CHAT_THREE
                -> {
                    return false
                }
                GUIDE_STEP_COMPLETE -> {
                    return false
                }
                else -> {
                    return false
                }
            }
            // True means a guide screen was started. Every other path returns false.
            return true
        } else {
            // Returning users skip the guide. The local step is set to complete here, and
            // persisting it is handed to NewGuideManger rather than this class's saveStep.
            currentGuideStep =
                GUIDE_STEP_COMPLETE
            NewGuideManger.getInstance().saveStep(GUIDE_STEP_COMPLETE)
            // The result is discarded. The call runs only to fill newGuideWords in the background.
            GlobalScope.launch(Dispatchers.IO) {
                queryNewGuideWord()
            }
        }
        return false
    }

    /**
     * Hands back a fresh StateLiveData on every call. With a cached config it posts at once;
     * otherwise it starts a request. Calls made before the first response each start their own
     * request.
     */
    override fun questNewGuideConfig(): StateLiveData<NewGuideConfigBean> {
        LogUtils.i("$TAG", "questNewGuideConfig")
        val data = StateLiveData<NewGuideConfigBean>()
        newGuideConfigBean?.let {
            data.postSuccess(newGuideConfigBean!!)
            return data
        } ?: let {
            QiWuService.getInstance().getRequestAPI(NewGuideAPI::class.java)
                .questUserCenterNewGuideConfig(object :
                    APICallback<String?> {
                    override fun onSuccess(alarmClockBeans: String?) {
                        LogUtils.i("$TAG", "加载成功 ")
                        // The config is parsed before the null check, and images are preloaded
                        // before success is posted. A null or unparsable body posts -21, an error
                        // with info posts -20, and a null error posts -1.
                        newGuideConfigBean = try {
                            GsonUtil.fromJson(
                                alarmClockBeans,
                                object : TypeToken<NewGuideConfigBean>() {
                                }.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                        // Runs even when parsing failed. It then does nothing, because
                        // newGuideConfigBean is null.
                        loadPreChooseImageData()
                        val parsedBean = newGuideConfigBean
                        if (alarmClockBeans != null && parsedBean != null) {
                            data.postSuccess(parsedBean)
                        } else {
                            data.postError(-21, "数据出错")
                        }
                    }

                    override fun onError(error: ErrorInfo?) {
                        LogUtils.i("$TAG", "加载失败:$error")
                        error?.let {
                            data.postError(-20, it.info)
                        } ?: let {
                            data.postError(-1, "未知错误")
                        }
                    }
                })
        }
        return data
    }

    /**
     * Warms Glide's cache with every character image URL from the config, using the global
     * context, so the choice screen can show them without waiting. It does nothing while the
     * config or its list is null.
     */
    fun loadPreChooseImageData() {
        newGuideConfigBean?.peopleImgItems?.let { peopleImgItems ->
            peopleImgItems.forEach { guideCharacterBean ->
                Glide.with(Global.getContext())
                    .load(guideCharacterBean.peoplePicUrl)
                    .preload()
            }
        }
    }

    /**
     * Bridges the callback API into a suspend call. A non-empty cached list resumes at once. A
     * null or empty cache triggers a request, whose parsed list is stored and returned. A null
     * body, a parse exception or an error resumes with null and leaves the cache untouched.
     */
    suspend fun queryNewGuideWord(): List<NewGuideWordBean>? {
        return suspendCancellableCoroutine { continuation ->
            newGuideWords?.let {
                // An empty list counts as not loaded and is fetched again.
                if (newGuideWords!!.size > 0) {
                    continuation.resume(newGuideWords)
                } else {
                    QiWuService.getInstance().getRequestAPI(NewGuideAPI::class.java)
                        .questNewGuideWord(object : APICallback<String?> {
                            override fun onSuccess(alarmClockBeans: String?) {
                                if (alarmClockBeans != null) {
                                    try {
                                        newGuideWords = GsonUtil.fromJson(
                                            alarmClockBeans,
                                            object : TypeToken<List<NewGuideWordBean>>() {
                                            }.type
                                        )
                                        continuation.resume(newGuideWords)
                                    } catch (e: Exception) {
                                        continuation.resume(null)
                                    }
                                } else {
                                    continuation.resume(null)
                                }
                            }

                            override fun onError(error: ErrorInfo?) {
                                continuation.resume(null)
                            }
                        })
                }
            } ?: let {
                QiWuService.getInstance().getRequestAPI(NewGuideAPI::class.java)
                    .questNewGuideWord(object : APICallback<String?> {
                        override fun onSuccess(alarmClockBeans: String?) {
                            if (alarmClockBeans != null) {
                                try {
                                    newGuideWords = GsonUtil.fromJson(
                                        alarmClockBeans,
                                        object : TypeToken<List<NewGuideWordBean>>() {
                                        }.type
                                    )
                                    continuation.resume(newGuideWords)
                                } catch (e: Exception) {
                                    continuation.resume(null)
                                }
                            } else {
                                continuation.resume(null)
                            }
                        }

                        override fun onError(error: ErrorInfo?) {
                            continuation.resume(null)
                        }
                    })
            }
        }
    }

    fun currentStep(): Int {
        return currentGuideStep
    }

    /**
     * Works out the step after currentGuideStep without saving it. For example, from
     * GUIDE_STEP_CHOSE with the comic-strip switch off or the config not loaded yet, it returns 3
     * (TEACHING_CHAT_ONE). Any value not listed, such as an unknown stored step, yields 0 (IDLE).
     */
    override fun nextStep(): Int {
        var next_step = 0
        when (currentGuideStep) {
            GUIDE_STEP_IDLE -> {
                next_step = GUIDE_STEP_CHOSE
            }
            GUIDE_STEP_CHOSE -> {
                // A missing config counts as switched off, so the comic-strip step is skipped.
                val comicStripSwitch =
                    newGuideConfigBean?.comicStripSetting?.comicStripSwitch ?: false
                next_step = if (comicStripSwitch) {
                    GUIDE_STEP_COMIC_STRIP
                } else {
                    GUIDE_STEP_TEACHING_CHAT_ONE
                }
            }
            GUIDE_STEP_COMIC_STRIP -> {
                next_step = GUIDE_STEP_TEACHING_CHAT_ONE
            }
            GUIDE_STEP_TEACHING_CHAT_ONE -> {
                next_step = GUIDE_STEP_TEACHING_CHAT_TWO
            }
            GUIDE_STEP_TEACHING_CHAT_TWO -> {
                next_step = GUIDE_STEP_TEACHING_CHAT_THREE
            }
            GUIDE_STEP_TEACHING_CHAT_THREE -> {
                next_step = GUIDE_STEP_COMPLETE
            }
            GUIDE_STEP_COMPLETE -> {
                next_step = GUIDE_STEP_COMPLETE
            }
        }
        LogUtils.i("$TAG", "next_step$next_step")
        return next_step
    }

    /**
     * The only path here that writes an arbitrary step to both memory and storage. Pair it with
     * nextStep to move forward.
     */
    override fun saveStep(step: Int) {
        currentGuideStep = step
        SPUtils.getInstance().put(GUIDE_STEP, currentGuideStep)
        LogUtils.i("$TAG", "saveStep:$currentGuideStep")
    }


    override fun isCompleteGuide(): Boolean {
        return currentGuideStep == GUIDE_STEP_COMPLETE
    }

    /**
     * Uploads the user's label params and posts true on success. On success it also prefetches
     * guide words while the guide is unfinished, and fires a user-info query whose result is only
     * logged. Errors post -20 with the server info, or -1 when the error is null.
     */
    override fun reportedUserLabel(params: HashMap<String, String>): StateLiveData<Boolean> {
        val data = StateLiveData<Boolean>()
        QiWuService.getInstance().getRequestAPI(NewGuideAPI::class.java)
            .reportedUserLabel(params, object : APICallback<String> {
                override fun onSuccess(result: String?) {
                    LogUtils.i("$TAG", "用户数据上报成功:$result")
                    data.postSuccess(true)

                    if (!isCompleteGuide()) {
                        //提前拉
                        GlobalScope.launch(Dispatchers.IO) {
                            queryNewGuideWord()
                        }
                    }
                    //提前请求
                    QiWuService.getInstance().queryUserInfo(object : APICallback<UserInfo?> {
                        override fun onSuccess(result: UserInfo?) {
                            LogUtils.i("$TAG", "UserInfo:$result")
                        }

                        override fun onError(error: ErrorInfo) {}
                    })
                }

                override fun onError(error: ErrorInfo?) {
                    LogUtils.i("$TAG", "用户数据上报失败")
                    error?.let {
                        data.postError(-20, it.info)
                    } ?: let {
                        data.postError(-1, "未知错误")
                    }
                }
            })
        return data
    }

    /**
     * Plays one URL through the queued TTS engine. Success is posted only when the queue finishes;
     * this listener has no failure callback, so nothing is posted on failure.
     */
    override fun playAudio(url: String): StateLiveData<Boolean> {
        LogUtils.i("$TAG", "playAudio:$url")
        val data = StateLiveData<Boolean>()
        val audioList = ArrayList<String>()
        audioList.add(url)
        QiWuVoice.getInstance()
            .queueTTSPlayEngine
            .startByUrl(audioList, object : OnQueueTTSPlayListener {
                override fun onIndexTTSPlayBegin(
                    index: Int,
                    ttsType: Int,
                    tts: String
                ) {
                }

                override fun onQueueTTSPlayComplete() {
                    data.postSuccess(true)
                }
            })
        return data
    }

    /**
     * Only calls stop while the engine reports it is working.
     */
    override fun stopAudio() {
        if (QiWuVoice.getInstance()
                .queueTTSPlayEngine.isWorking
        ) {
            QiWuVoice.getInstance()
                .queueTTSPlayEngine.stop()
        }
    }

    /**
     * Delegates with the rounded-rectangle highlight shape.
     */
    override fun showGuideView(
        activity: Activity,
        highLightViewOptions: List<HighLightViewOptions>,
        guideViewOptions: GuideViewOptions

    ): StateLiveData<View> {
        return showGuideView(
            activity,
            highLightViewOptions,
            guideViewOptions,
            HighLight.Shape.ROUND_RECTANGLE

        )
    }

    /**
     * Highlights each given view on a single GuidePage, and all highlights share one RelativeGuide
     * laid out from guideViewOptions. The inflated guide view is posted once NewbieGuide inflates
     * the layout, so callers can bind content to it. Any guide already showing is removed first.
     */
    fun showGuideView(
        activity: Activity,
        highLightViewOptions: List<HighLightViewOptions>,
        guideViewOptions: GuideViewOptions,
        shape: HighLight.Shape
    ): StateLiveData<View> {
        LogUtils.i("$TAG", "showGuideView")
        val data = StateLiveData<View>()
        if (isShowGuideView) {
            dismissGuideView()
        }
        isShowGuideView = true
        val resources = activity.resources
        val guideView = RelativeGuide(
            guideViewOptions.layoutRes,
            guideViewOptions.gravity,
            guideViewOptions.padding
        )
        guideView.topMargin = guideViewOptions.topMargin
        guideView.leftMargin = guideViewOptions.leftMargin
        guideView.bottomMargin = guideViewOptions.bottomMargin
        guideView.rightMargin = guideViewOptions.rightMargin
        guideView.setLayoutInflaterListener { view, controller ->
            data.postSuccess(view)
        }
        // Tapping outside the highlights does not close the page; only the supplied click
        // listeners react.
        val guidePage = GuidePage.newInstance().setEverywhereCancelable(false)
        for (item in highLightViewOptions) {
            item.run {
                val highlightOptions = HighlightOptions.Builder()
                    .setRelativeGuide(guideView)
                    .setOnClickListener { view -> item.onClickListener?.onClick(view) }
                    .build()
                guidePage.addHighLightWithOptions(
                    item.highLightView,
                    shape,
                    resources.getDimension(R.dimen.dp_8).toInt(),
                    item.padding,
                    highlightOptions
                )

            }
        }
        // alwaysShow(true) makes NewbieGuide show the page each time, regardless of its record for
        // this label.
        controller = NewbieGuide.with(activity)
            .setLabel("grid_view_guide")
            .alwaysShow(true)
            .addGuidePage(guidePage).show()
        return data
    }

    /**
     * Clears the flag and drops the controller after removing its overlay, so a second call is
     * harmless.
     */
    fun dismissGuideView() {
        isShowGuideView = false
        controller?.let {
            controller!!.remove()
        }
        controller = null
    }

    /**
     * Picks the retention text by count. With count 0 it shows the first message and one positive
     * button; with count 1 it shows the second message and both buttons. Any other count, or no
     * config, posts true at once with no dialog. True means the user may leave.
     */
    override fun showRetainDialog(activity: Activity, count: Int): StateLiveData<Boolean> {
        LogUtils.i("$TAG", "showRetainDialog:$count")
        val data = StateLiveData<Boolean>()
        var retainSetting: NewGuideConfigBean.RetainSetting? =
            newGuideConfigBean?.retainSetting

        var retainMsg = ""
        var retainBtn1 = ""
        var retainBtn2 = ""
        retainSetting?.let {
            when (count) {
                0 -> {
                    // String templates turn a null field into the text null. So the emptiness
                    // checks below skip only buttons left as empty strings here, such as the
                    // second button when count is 0.
                    retainMsg = "${retainSetting.firstRetainMsg}"
                    retainBtn1 = "${retainSetting.firstRetainBtn1}"
                    retainBtn2 = ""
                    //埋点
                    UpdateManager.updateActionAndQiWu(
                        "view_quit_guide_story_page", "page_name", "第一次挽留"
                    )

                }
                1 -> {
                    retainMsg = "${retainSetting.secondRetainMsg}"
                    retainBtn1 = "${retainSetting.secondRetainBtn1}"
                    retainBtn2 = "${retainSetting.secondRetainBtn2}"
                    UpdateManager.updateActionAndQiWu(
                        "view_quit_guide_story_page", "page_name", "第二次挽留"
                    )
                }
                else -> {
                    data.postSuccess(true)
                    return data
                }
            }
        } ?: let {
            LogUtils.i("$TAG", "无新手配置数据")
            data.postSuccess(true)
            return data
        }


        val dialog: NewGuideRetainDialog = NewGuideRetainDialog(activity)
            .setContent(retainMsg)
        if (retainBtn2 != "") {
            dialog.setNegativeText(retainBtn2)
        }
        if (retainBtn1 != "") {
            dialog.setPositiveText(retainBtn1)
        }

        // The negative button confirms leaving and posts true.
        dialog.setNegativeListener(object : BaseDialog.OnDialogClickListener() {
            override fun onClick(baseDialog: BaseDialog<*>) {
                dialog.dismiss()
                data.postSuccess(true)

            }

        })
        // The positive button only closes the dialog and posts nothing, so observers hear nothing
        // and the user stays in the guide.
        dialog.setPositiveListener(object : BaseDialog.OnDialogClickListener() {
            override fun onClick(baseDialog: BaseDialog<*>) {
                dialog.dismiss()
            }
        })
        dialog.show()

        return data
    }

    /**
     * Resets to IDLE in memory and in storage, so the next openNewGuide treats the user as not yet
     * complete.
     */
    override fun clear() {
        currentGuideStep = GUIDE_STEP_IDLE
        SPUtils.getInstance().put(GUIDE_STEP, currentGuideStep)
    }
}
