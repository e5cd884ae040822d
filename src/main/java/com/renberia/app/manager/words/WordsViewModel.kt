/*
 * Runs the flow that unlocks a work, driven from an Activity. An unlock config is fetched once and
 * cached. Depending on its first page, the code shows either a single pay-page dialog or a list
 * dialog. The list dialog's items open the pay centre, share or sign-in screens, or start a
 * rewarded-ad unlock. The ad path checks the user's unlock record, plays the ad and then asks the
 * server to unlock. Callback APIs are wrapped with suspendCoroutine so these steps run in order
 * inside one coroutine. Outcomes go to both a per-call StateLiveData and the shared
 * unlockWordsState.
 */
package com.renberia.app.manager.words

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.dravavio.adcontroller.BaseADStrategy
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.api.ConfigApi
import com.renberia.app.api.WordsAPI
import com.renberia.app.base.BaseViewModel
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.words.UnlockSuccessBean
import com.renberia.app.bean.words.UnlockWordBean
import com.renberia.app.manager.ad.ADControl
import com.renberia.app.manager.config.bean.Pages
import com.renberia.app.manager.config.bean.WordUnlockConfigBean
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.signIn.SignInActivity
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.module.story.chat.dailog.PayPageDialog
import com.renberia.app.module.user.share.ShareActivity
import com.renberia.app.module.vitality.dialog.VitalityLoadingDialog
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.ADResultBean
import com.renberia.lib.bean.ad.ADConfig
import com.renberia.lib.livedata.StateLiveData
import com.renberia.lib.module.ad.IADManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Each public entry launches on viewModelScope, so work started here is cancelled when the
 * ViewModel is cleared.
 */
class WordsViewModel : BaseViewModel() {
    val TAG = "WordsViewModel"
    /**
     * Receives true on a successful ad unlock. Errors arrive as code 34 when the list dialog is
     * closed without a choice, 30 when the unlock limit is reached, -1 for unexpected exceptions,
     * or the code of a caught ApiException.
     */
    val unlockWordsState = StateLiveData<Boolean>()
    /**
     * Set to true by an item click before the list dialog goes away, so the dismiss listener can
     * tell a selection from a plain close.
     */
    var isClickClose = false
    var wordsUnlockDialog: WordsUnlockDialog? = null
    var payPageDialog: PayPageDialog? = null

    companion object {
        /**
         * Held in the companion object, so one fetched config is shared by every instance of this
         * ViewModel for the life of the process and is never refreshed.
         */
        var unlockWord: WordUnlockConfigBean? = null
    }

    /**
     * 解锁魔法
     */
    fun unlockWordsList(activity: Activity, wordName: String) {
        // On the main dispatcher: the dialogs built below need a looper thread.
        viewModelScope.launch {
            try {
                // The config request runs only while the cache is empty. apply stores the fetched
                // result, so later calls skip the network.
                unlockWord = unlockWord ?: QiWuService.getInstance().getRequestAPI(ConfigApi::class.java)
                    .unlockWordConfig().apply {
                        unlockWord = this
                    }
                // Still null here means the request produced no config, so the user gets a toast
                // and no dialog opens.
                if (unlockWord == null) {
                    ToastUtil.show("作品解锁错误")
                    return@launch
                }
                // Only the first page is examined. An imgFunction of 0 there replaces the list
                // dialog with the pay-page dialog. An empty pages list throws here and lands in
                // the catch below, which shows the same error toast.
                if (unlockWord!!.PaymentWorkInteractivepage.pages[0].imgFunction == 0) {
                    LogUtils.d(
                        TAG,
                        "showPageDialogUrl: " + unlockWord!!.PaymentWorkInteractivepage.pages[0].imgUrl
                    )
                    this@WordsViewModel.showPayPageDialog(
                        activity,
                        unlockWord!!.PaymentWorkInteractivepage.pages[0].imgUrl
                    )
                    return@launch
                }

                // Reset for each newly built dialog, so a choice made in an earlier dialog cannot
                // hide a cancel in this one.
                isClickClose = false
                wordsUnlockDialog = WordsUnlockDialog(activity)
                wordsUnlockDialog?.setData(unlockWord)
                // Showing the dialog is launched on viewModelScope's main dispatcher because views
                // must be touched on the main thread.
                viewModelScope.launch {
                    wordsUnlockDialog?.show()
                }
                // A close that no item click preceded is reported as a cancel with code 34.
                wordsUnlockDialog?.addOnDismissListener {
                    if (!isClickClose) {
                        LogUtils.i(TAG, "手动管关闭")
                        unlockWordsState.postError(34, "已取消")
                    }
                }
                if (wordsUnlockDialog == null) return@launch

                // The item's imgFunction picks the action. 0 and 4 both open the pay centre with
                // request code 100, 1 opens sharing with 101, 2 opens sign-in with 102, and 3
                // unlocks by ad. Every branch also sends an analytics event for the chosen option.
                wordsUnlockDialog!!.setOnItemClickListener(object : OnItemClickListener<Pages> {
                    override fun onItemClick(view: View, item: Pages, position: Int) {
                        isClickClose = true
                        when (item.imgFunction) {
                            0 -> {
                                //0充值，
                                ActivityUtils.startActivityForResult(
                                    activity,
                                    PayCenterActivity::class.java,
                                    100
                                )
                                UpdateManager.updateActionAndQiWu(
                                    "click_story_payment_list_page",
                                    "select",
                                    "成为VIP"
                                )
                            }

                            1 -> {
                                //1邀请好友，
                                ActivityUtils.startActivityForResult(
                                    activity,
                                    ShareActivity::class.java,
                                    101
                                )

                                UpdateManager.updateActionAndQiWu(
                                    "click_story_payment_list_page",
                                    "select",
                                    "邀请好友送VIP"
                                )
                            }

                            2 -> {
                                //2签到，
                                ActivityUtils.startActivityForResult(
                                    activity,
                                    SignInActivity::class.java,
                                    102
                                )

                                UpdateManager.updateActionAndQiWu(
                                    "click_story_payment_list_page",
                                    "select",
                                    "签到送VIP"
                                )

                            }

                            // The LiveData this returns is ignored here, so the outcome of this
                            // path is seen only through unlockWordsState.
                            3 -> {
                                //3激励广告，
                                unlockWordsByAD(
                                    wordName,
                                    activity
                                )
                                UpdateManager.updateActionAndQiWu(
                                    "click_story_payment_list_page",
                                    "select",
                                    "激励广告"
                                )
                            }

                            4 -> {
                                //4SVIP
                                ActivityUtils.startActivityForResult(
                                    activity,
                                    PayCenterActivity::class.java,
                                    100
                                )
                                UpdateManager.updateActionAndQiWu(
                                    "click_story_payment_list_page",
                                    "select",
                                    "成为SVIP"
                                )
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                // Covers failures in the config request and the page lookup. Exceptions thrown
                // later inside the click listener are not caught here, because the listener runs
                // after this block has finished.
                e.printStackTrace()
                ToastUtil.show("作品解锁错误")
            }
        }
    }


    /**
     * Shows the config page image with a null URL passed on as an empty string. The charge button
     * opens the pay centre with the same request code 100 as the list dialog's VIP items.
     */
    private fun showPayPageDialog(activity: Activity, imgUrl: String?) {
        LogUtils.d(TAG, "showPayPageDialog")

        payPageDialog = PayPageDialog(activity)
        payPageDialog!!.setContentUrl(imgUrl ?: "")

        payPageDialog!!.setOnChargeClickListener(object : PayPageDialog.OnChargeClickListener {
            override fun click() {
                ActivityUtils.startActivityForResult(
                    activity,
                    PayCenterActivity::class.java,
                    100
                )
            }

            // Closing this dialog posts nothing to unlockWordsState, unlike the list dialog's
            // dismiss listener.
            override fun dismiss() {
                isClickClose = false
                if (!isClickClose) {
                    LogUtils.i(TAG, "手动管关闭")
                }
                payPageDialog!!.dismiss()
            }

        })
        viewModelScope.launch {
            payPageDialog!!.show()
        }
    }

    /**
     * The returned LiveData is created fresh for each call and is returned before the launched
     * coroutine runs. Callers therefore observe it rather than read it.
     */
    fun unlockWordsByAD(words: String, activity: Activity): StateLiveData<Boolean> {
        val resultData = StateLiveData<Boolean>()
        viewModelScope.launch {
            // Captured so the loading dialog's dismiss listener can cancel this particular
            // coroutine rather than the whole viewModelScope.
            val parentScope = this
            var dialog: VitalityLoadingDialog = VitalityLoadingDialog(activity)
            // Any dismissal of the loading dialog cancels the coroutine launched here.
            dialog.addOnDismissListener {
                parentScope.cancel()
            }

            try {
                //打开弹窗
                viewModelScope.launch {
                    dialog.show()
                }

                //请求解锁剧本记录
                val requestUnlockWordRecord = requestUnlockWordRecord()
                // The record is checked before any ad plays, so a user at the limit is never shown
                // an ad. For example, with maxUnlockSkillsDaily 3 and three entries in
                // unlockSkillsDaily, 3 >= 3 posts error 30 to both LiveData, closes the loading
                // dialog and stops.
                if (requestUnlockWordRecord.unlockSkillsDaily.size >= requestUnlockWordRecord.maxUnlockSkillsDaily ||
                    requestUnlockWordRecord.unlockSkillsWeekly.size >= requestUnlockWordRecord.maxUnlockSkillsDaily
                ) {
                    resultData.postError(30, "今日兑换作品过多，请明天再兑换")
                    unlockWordsState.postError(30, "今日兑换作品过多，请明天再兑换")
                    //关闭弹窗
                    viewModelScope.launch {
                        dialog.dismiss()
                    }
                    return@launch
                }

                //播放广告 ---------
                playAdReward(activity)
                // Reached only after playAdReward resumed with true; every other ad outcome throws
                // and skips to a catch block.
                LogUtils.i(TAG, "广告播放 完成")

                //关闭弹窗
                viewModelScope.launch {
                    dialog.dismiss()
                }

                //领取广告 奖励 ---------
                LogUtils.i(TAG, "领取广告 奖励")
                // The unlock is requested only after a verified reward. A failed server reply
                // throws ApiException and no success is posted.
                requestUnlockWord(words)
                // Both the per-call result and the shared state receive the same outcome on every
                // path.
                resultData.postSuccess(true)
                unlockWordsState.postSuccess(true)

            } catch (e: ApiException) {
                isClickClose = false
                LogUtils.i(TAG, "错误：${e} ")
                resultData.postError(e.code, e.message)
                unlockWordsState.postError(e.code, e.message)
                //关闭弹窗
                viewModelScope.launch {
                    dialog.dismiss()
                }

            } catch (e: Exception) {
                isClickClose = false
                LogUtils.i(TAG, "错误：${e} ")
                e.printStackTrace()
                resultData.postError(-1, e.message)
                unlockWordsState.postError(-1, e.message)
                //关闭弹窗
                viewModelScope.launch {
                    dialog.dismiss()
                }
            }
        }
        return resultData
    }

    /**
     * Resumes only with true; a null reply or isSuccess other than true becomes ApiException(-1).
     * The Boolean result is therefore never false.
     */
    private suspend fun requestUnlockWord(words: String): Boolean =
        suspendCoroutine { s ->
            QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
                .requestUnlockWord(words, object : APICallback<UnlockSuccessBean> {
                    override fun onSuccess(data: UnlockSuccessBean?) {
                        if (data?.isSuccess == true) {
                            s.resume(true)
                        } else {
                            s.resumeWithException(ApiException(-1, "领取奖励失败"))
                        }
                    }

                    override fun onError(error: ErrorInfo?) {
                        s.resumeWithException(createApiException(error))
                    }
                })
        }

    /**
     * A successful callback with null data is turned into ApiException(-11), so callers can read
     * the record's lists and limits without null checks.
     */
    private suspend fun requestUnlockWordRecord(): UnlockWordBean =
        suspendCoroutine { s ->
            QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
                .requestUnlockWordRecord(object : APICallback<UnlockWordBean> {
                    override fun onSuccess(data: UnlockWordBean?) {
                        if (data == null) {
                            s.resumeWithException(ApiException(-11, "数据未空"))
                            return
                        }
                        s.resume(data)
                    }

                    override fun onError(error: ErrorInfo?) {
                        s.resumeWithException(createApiException(error))
                    }

                })
        }

    /**
     * 播放广告 奖励
     */
    private suspend fun playAdReward(activity: Activity): Boolean = suspendCoroutine { s ->
        val adControl = ADControl()
        // Several ad callbacks can fire for one play. Resuming a continuation twice throws
        // IllegalStateException, so only the first terminal callback resumes and the rest are
        // ignored.
        var isComplete = false //奖励回调是否完成

        // The activity must also be a LifecycleOwner, because it is cast to one for the ad call
        // and the cast throws otherwise.
        adControl.startAdReward(
            activity,
            activity as LifecycleOwner,
            object : BaseADStrategy.OnTotalADCallback {
                // A failure from a single ad source resumes with error -1.
                override fun onADError(config: ADConfig?, errorInfo: String?, errorCode: String?) {
                    LogUtils.i(TAG, "onADError" + errorInfo)
                    if (!isComplete) {
                        isComplete = true
                        s.resumeWithException(ApiException(-1, "广告加载失败"))
                    }
                }

                // Fired when no ad could be obtained at all, giving code 31.
                override fun onTotalADError() {
                    if (!isComplete) {
                        isComplete = true
                        s.resumeWithException(ApiException(31, "无广告数据"))
                    }
                }

                // A loaded ad does not resume anything; the outcome waits for the reward listener.
                override fun onADSuccess(config: ADConfig?, result: ADResultBean?) {
                }
            },
            object : IADManager.IRewardAdListener {
                // Records a granted reward so that a later close or skip is not reported as a
                // failure. For example, onRewardVerify followed by onRewardedAdClosed resumes with
                // true once and the close changes nothing.
                var isRewardVerify = false // 是否达成奖励
                override fun onRewardVerify(result: Any?) {
                    LogUtils.i(TAG, "达成奖励")
                    isRewardVerify = true
                    if (!isComplete) {
                        isComplete = true
                        s.resume(true)
                    }
                }

                override fun onVideoComplete() {
                    LogUtils.i(TAG, "视频播放完成")
                }

                override fun onRewardedAdShow() {
                    LogUtils.i(TAG, "onRewardedAdShow")
                }

                // Closing before any reward fails the unlock with -1.
                override fun onRewardedAdClosed() {
                    LogUtils.i(TAG, "onRewardedAdClosed")
                    if (!isRewardVerify && !isComplete) {
                        isComplete = true
                        s.resumeWithException(ApiException(-1, "未达到奖励条件"))
                    }
                }

                // An ad that loaded but could not be shown also fails with -1.
                override fun onAdShowFail(errorInfo: String?, errorCode: String?) {
                    LogUtils.i(TAG, "onAdShowFail")
                    if (!isComplete) {
                        isComplete = true
                        s.resumeWithException(ApiException(-1, "广告显示失败"))
                    }
                }

                // Skipping counts as a failure only if the reward was not yet granted.
                override fun onSkippedVideo() {
                    LogUtils.i(TAG, "onSkippedVideo")
                    if (!isRewardVerify && !isComplete) {
                        isComplete = true
                        s.resumeWithException(ApiException(-1, "未达到奖励条件"))
                    }
                }

                override fun onRewardClick() {
                    LogUtils.i(TAG, "onRewardClick")
                }
            }
        )
    }
}
