/*
 * Runs the card-draw screen. Each public method launches work on the IO dispatcher, calls a
 * manager or the engagement API, and posts loading, success or error states to its own
 * StateLiveData for the UI to observe. Draws pass a chain of guards in order: tap throttling, a
 * balance check that opens InsufficientCrystalsDialog, and the shared isDrawCarding flag, which
 * lets only one draw (single or ten) run at a time. isAdvance, set by the caller, picks the pool
 * and the cost for both draw methods. The suspend helpers at the end turn callback API calls into
 * coroutine results, so claimTaskAward can claim finished rewards in sequence after a single draw
 * while the guide is unfinished.
 */
package com.renberia.app.module.engagement.card

import android.app.Activity
import android.os.SystemClock
import android.view.Gravity
import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.engamement.CardDrawManager
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.manager.update.UpdateMap
import com.renberia.app.module.engagement.dialog.InsufficientCrystalsDialog
import com.renberia.app.utils.BaseTools
import com.renberia.lib.bean.card.Card
import com.renberia.lib.bean.card.CardDeck
import com.renberia.lib.bean.engagement.CardPageInfoResponse
import com.renberia.lib.bean.engagement.CardTakeRecordsResponse
import com.renberia.lib.bean.engagement.PreviewCardUpgradeResponse
import com.renberia.lib.bean.engagement.RewardInfo
import com.renberia.lib.bean.engagement.TaskInfo
import com.renberia.lib.bean.engagement.UserCardRecordResponse
import com.renberia.lib.bean.engagement.UserInfoResponse
import com.renberia.lib.livedata.StateLiveData
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class CardViewModel : BaseViewModel() {
    val TAG = "CardViewModel"

    //单抽
    val drawSingleCardData = StateLiveData<CardDeck>()

    //十连
    val drawTenCardsData = StateLiveData<CardDeck>()

    //獲取用戶的卡片列表和稀有度（card,rarity）
    val userCardRarityData = StateLiveData<UserCardRecordResponse>()

    //獲取用戶信息
    val crystalData = StateLiveData<UserInfoResponse>()

    //獲取用戶抽卡記錄
    val cardTakeRecordsData = StateLiveData<CardTakeRecordsResponse>()

    //預覽卡片升級數據
    val previewCardData = StateLiveData<PreviewCardUpgradeResponse>()

    //卡片升級結果
    val doCardUpgradeData = StateLiveData<Card>()

    //獲取卡片信息
    val cardPageInfoData = StateLiveData<CardPageInfoResponse>()

    /**
     * Set to true before a draw coroutine starts and reset on success and on both catch paths.
     * While it is true, a second tap on either draw button only shows a toast. drawSingleCard and
     * drawTenCards share it, so a single draw and a ten draw cannot overlap.
     */
    var isDrawCarding = false

    /**
     * When true, draws use the advanced CardDrawManager calls and the drawCardDiamond or
     * drawTenCardDiamond costs. Otherwise they use the normal calls and the drawCardCrystal or
     * drawTenCardCrystal costs.
     */
    var isAdvance = false//是否是精致邂逅

    /**
     * 单次邂逅-后端接口调用
     */
    fun drawSingleCard(activity: Activity) {
        // Returns with no event and no state change when BaseTools.isFastDoubleClick(1000, "")
        // reports a repeated tap.
        if (BaseTools.isFastDoubleClick(1000, "")) {
            return
        }
        // The analytics event is sent before the balance check, so it is recorded even when the
        // dialog then blocks the draw. Each branch compares CrystalManger's diamond balance
        // against that mode's single-draw cost; a shortfall opens the dialog and stops.
        if (isAdvance) {
            UpdateManager.updateAction("click_dating_button", "select", "精致邂逅一次")
            if (CrystalManger.getInstance().diamond < CardDrawManager.getInstance().drawCardDiamond) {
                InsufficientCrystalsDialog(activity).show()
                return
            }
        } else {
            UpdateManager.updateAction("click_dating_button", "select", "普通邂逅一次")
            if (CrystalManger.getInstance().diamond < CardDrawManager.getInstance().drawCardCrystal) {
                InsufficientCrystalsDialog(activity).show()
                return
            }
        }
        // Checked after the balance, so a user whose balance is too low sees the dialog, not the
        // busy toast, even while a draw is running.
        if (isDrawCarding) {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).customShow("正在邂逅中...")
            return
        }
        UpdateManager.updateActionAndQiWu("click_drawcard_page", "select", "招募一次")

        // Set on the calling thread before the launch, so a tap that arrives before the coroutine
        // runs is already refused.
        isDrawCarding = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                drawSingleCardData.postLoading()
                // isAdvance is read again inside the coroutine. The advanced path also sets
                // NewGuideManger.isClickHigh.
                val drawSingleCard: CardDeck = if (isAdvance) {
                    NewGuideManger.getInstance().isClickHigh = true
                    CardDrawManager.getInstance().drawAdvancedSingleCard()
                } else {
                    CardDrawManager.getInstance().drawSingleCard()
                }
                // Counted only after the draw call returns without throwing, so a failed draw does
                // not advance the counter.
                saveRecruitCount()
                // Rewards are claimed only while the guide is unfinished. The claim runs before
                // the success post, so observers get the drawn card only after claimTaskAward
                // finishes or fails.
                if (!NewGuideManger.getInstance().isCompleteGuide()) {
                    // A failure while claiming rewards is only logged, so the drawn card is still
                    // posted because the draw itself already succeeded.
                    try {
                        claimTaskAward()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                drawSingleCardData.postSuccess(drawSingleCard)
                isDrawCarding = false
            } catch (e: ApiException) {
                isDrawCarding = false
                drawSingleCardData.postError(e.code, e.msg)
            } catch (e: Exception) {
                isDrawCarding = false
                e.printStackTrace()
                drawSingleCardData.postError(-1, e.message)
            }
        }
    }

    /**
     * Counts single draws in preferences until the challenge is unlocked. Example: the stored 0
     * becomes 1, then 2; on the third draw it stores 3 and sets isUnlockChallenge, after which the
     * counter is no longer read or updated. drawTenCards sets the same flag directly.
     */
    private fun saveRecruitCount() {
        val isUnlockChallenge = SPUtils.getInstance().getBoolean("isUnlockChallenge", false)
        if (!isUnlockChallenge) {
            val recruitCount = SPUtils.getInstance().getInt("recruitCount", 0)
            SPUtils.getInstance().put("recruitCount", recruitCount + 1)
            if (recruitCount + 1 >= 3) {
                SPUtils.getInstance().put("isUnlockChallenge", true)
            }
        }
    }

    /**
     * 十连邂逅-后端接口调用
     */
    fun drawTenCards(context: Activity) {
        if (BaseTools.isFastDoubleClick(1000, "")) {
            return
        }
        // Same order as the single draw. In the advanced branch, a shortfall also records an
        // analytics event and stores "vipPopSelect" in UpdateMap before the dialog opens.
        if (isAdvance) {
            UpdateManager.updateAction("click_dating_button", "select", "精致邂逅十次")
            if (CrystalManger.getInstance().diamond < CardDrawManager.getInstance().drawTenCardDiamond) {
                UpdateManager.updateAction("data_vip_pop", "select", "钻石不足邂逅")
                UpdateMap.putUpdateData(
                    "vipPopSelect", "钻石不足邂逅"
                )
                InsufficientCrystalsDialog(context).show()
                return
            }
        } else {
            UpdateManager.updateAction("click_dating_button", "select", "普通邂逅十次")
            if (CrystalManger.getInstance().diamond < CardDrawManager.getInstance().drawTenCardCrystal) {
                InsufficientCrystalsDialog(context).show()
                return
            }
        }
        if (isDrawCarding) {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).customShow("正在邂逅中...")
            return
        }
        UpdateManager.updateActionAndQiWu("click_drawcard_page", "select", "招募十次")
        isDrawCarding = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                drawTenCardsData.postLoading()
                // The draw call is timed so the success post comes about one second after the call
                // began. For example, a call that takes 300 ms is followed by a 700 ms sleep on
                // the IO thread.
                val startTime = System.currentTimeMillis()
                val drawTenCard: CardDeck = if (isAdvance) {
                    CardDrawManager.getInstance().drawAdvanceTenCards()
                } else {
                    CardDrawManager.getInstance().drawTenCards()
                }
                val endTime = System.currentTimeMillis()
                SystemClock.sleep(1000 - (endTime - startTime))
                drawTenCardsData.postSuccess(drawTenCard)
                // Any successful ten draw unlocks the challenge flag, whatever recruitCount holds.
                // The flag is written after the success post and is skipped when the draw throws.
                SPUtils.getInstance().put("isUnlockChallenge", true)
                isDrawCarding = false
            } catch (e: ApiException) {
                isDrawCarding = false
                drawTenCardsData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                isDrawCarding = false
                drawTenCardsData.postError(-1, e.message)
            }
        }
    }

    /**
     * 獲取用戶的卡片列表和稀有度（card,rarity）-後端接口調用
     */
    fun requestUserCardAll() {
        // Nothing stops calls from overlapping; each call posts its own loading state, then
        // success or error.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                userCardRarityData.postLoading()
                val userCards = CardDrawManager.getInstance().requestUserCards()
                userCardRarityData.postSuccess(userCards)
            } catch (e: ApiException) {
                userCardRarityData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                userCardRarityData.postError(-1, e.message)
            }
        }
    }

    /**
     * 獲取用戶信息-後端接口調用
     */
    fun getUserCrystals() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                crystalData.postLoading()
                val userInfo = CrystalManger.getInstance().getUserInfo()
                crystalData.postSuccess(userInfo)
            } catch (e: ApiException) {
                crystalData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                crystalData.postError(-1, e.message)
            }
        }
    }

    /**
     * 用戶點擊卡片上報-后端接口调用
     */
    fun reportCardVisit(cardId: String) {
        // Fire-and-forget: the result only goes to the log. No LiveData is updated, and the caller
        // is never told whether the report succeeded.
        QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
            .reportCardVisit(cardId, object : APICallback<Unit> {
                override fun onSuccess(t: Unit) {
                    LogUtils.i(TAG, "用户点击卡片上报成功")
                }

                override fun onError(error: ErrorInfo) {
                    LogUtils.i(TAG, "用户点击卡片上报失败")
                }
            })
    }

    /**
     * 用戶抽卡記錄-后端接口调用
     */
    fun getUserCardTakeRecords(pageNo: Int = 1) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                cardTakeRecordsData.postLoading()
                // Requests the given page with a fixed page size of 1000; pageNo defaults to 1.
                val userCardTakeRecords = CardDrawManager.getInstance().getCardTakeRecords(pageNo, 1000)
                cardTakeRecordsData.postSuccess(userCardTakeRecords)
            } catch (e: ApiException) {
                LogUtils.i(TAG, "exception" + e)
                cardTakeRecordsData.postError(e.code, e.message)
            } catch (e: Exception) {
                e.printStackTrace()
                cardTakeRecordsData.postError(-1, e.message)
            }
        }
    }

    /**
     * 獲取抽卡相關卡片信息
     */
    fun getCardPageInfo() {
        // 使用协程启动一个异步操作
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike the other loaders, this one posts no loading state, so observers receive only
            // success or error.
            try {
                // 调用API并等待结果
               val result = CardDrawManager.getInstance().getCardPageInfo()
                cardPageInfoData.postSuccess(result)
            } catch (e: ApiException) {
                cardPageInfoData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                cardPageInfoData.postError(-1, e.message)
            }
        }
    }

    /**
     * 领取任务列表和成就列表下所有已完成（status == 1）项的奖励，
     * 然后重新获取卡池页面信息
     */
    suspend fun claimTaskAward() {
        // Tasks and achievements are fetched one after the other. Only items with status 1 are
        // claimed, tasks first. Example: tasks with statuses [1, 0, 1] plus one achievement with
        // status 1 give three reward claims. Claims run in sequence, and the first failure throws
        // out of this method, skipping the later claims and the page refresh.
        val taskList = mutableListOf<TaskInfo>()
        val tList = fetchTaskList()
        val aList = fetchAchievementList()
        taskList.addAll(tList.filter { it.status == 1 })
        taskList.addAll(aList.filter { it.status == 1 })
        for (t in taskList) {
            fetchTaskReward(t.taskId.toString())
        }
        // The refreshed page info is fetched but not posted to cardPageInfoData; its return value
        // is dropped.
        CardDrawManager.getInstance().getCardPageInfo()
    }

    // 协程函数来处理网络请求
    suspend fun fetchTaskList(): List<TaskInfo> = withContext(Dispatchers.IO) {
        // suspendCancellableCoroutine bridges the callback API. Success resumes with the list,
        // treating null as an empty list. onError resumes with the exception that
        // createApiException builds from the error info, and that exception propagates to the
        // caller.
        suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .getTaskList(object : APICallback<List<TaskInfo>> {
                    override fun onSuccess(t: List<TaskInfo>?) {
                        continuation.resume(t ?: emptyList())
                    }

                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(createApiException(error))
                    }
                })
        }
    }

    // 协程函数来处理网络请求
    suspend fun fetchAchievementList(): List<TaskInfo> = withContext(Dispatchers.IO) {
        // Same bridge as fetchTaskList, applied to the achievement list.
        suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .getAchievementList(object : APICallback<List<TaskInfo>> {
                    override fun onSuccess(t: List<TaskInfo>?) {
                        continuation.resume(t ?: emptyList())
                    }

                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(createApiException(error))
                    }
                })
        }
    }

    /**
     * A null reward body becomes a plain Exception rather than a result, so claimTaskAward stops
     * at that task.
     */
    suspend fun fetchTaskReward(taskId: String): RewardInfo = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .receiveTaskReward(taskId, object : APICallback<RewardInfo> {
                    override fun onSuccess(t: RewardInfo?) {
                        if (t != null) {
                            continuation.resume(t)
                        } else {
                            continuation.resumeWithException(Exception("Task reward response is null"))
                        }
                    }

                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(createApiException(error))
                    }
                })
        }
    }

    /**
     * 卡片升级预览数据
     */
    fun queryCardUpgrade(cardId: String) {
        // Posts no loading state, and a null result posts nothing, leaving observers in their
        // previous state.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result =
                    QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                        .getCardUpgradeData(cardId)

                result?.let {
                    previewCardData.postSuccess(it)
                }
            } catch (e: ApiException) {
                previewCardData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                previewCardData.postError(-1, e.message)
            }
        }
    }

    /**
     * 执行卡片升级接口
     */
    fun doCardUpgrade(cardId: String) {
        // Same shape as queryCardUpgrade: a null upgrade result posts nothing, and only thrown
        // errors reach doCardUpgradeData, as error states.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val cardUpgradeData =
                    QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                        .doCardUpgrade(cardId)
                cardUpgradeData?.let {
                    doCardUpgradeData.postSuccess(cardUpgradeData)
                }
            } catch (e: ApiException) {
                doCardUpgradeData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                doCardUpgradeData.postError(-1, e.message)
            }
        }
    }
}
