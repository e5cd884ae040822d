/*
 * Runs a card battle as a suspend loop on IO coroutines. It fetches the battle from FightApi,
 * plays narration and NPC audio, listens for the player's speech, sends it as an attack and shows
 * the result, repeating bouts until the server reports gameOver. Mutable fields are shared across
 * coroutines and the fight_task handler thread: gameStep records the current phase for
 * breakCurrentStep and loopResult, gameState gates the loops, and gameFailCount limits retries.
 * Network and speech callbacks are bridged into the loop with suspendCancellableCoroutine, while
 * UI work is posted to the main dispatcher and never awaited. Callers set ready data, start the
 * game and may await awaitFightingListener; stopFlow tears everything down.
 */
package com.renberia.app.module.fight.manger.flow

import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.text.TextUtils
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.R
import com.renberia.app.api.FightApi
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.fight.ActionResultResponse
import com.renberia.app.bean.fight.DamageRateType
import com.renberia.app.bean.fight.InGameResponse
import com.renberia.app.manager.OnlineTimeManager
import com.renberia.app.manager.music.BGMPlayerManger
import com.renberia.app.manager.music.PlayerManger
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.module.common.permission.PermissionBusiness
import com.renberia.app.module.fight.CardFightReadyData
import com.renberia.app.module.fight.CardFightingData
import com.renberia.app.module.fight.fight.ui.CardFightUIControl
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.card.Card
import com.renberia.qiwuvoice.asr.QiWuAsrManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref
import com.renberia.app.bean.fight.BackendDialogNodeDTO

class CardFightingManger {
    /**
     * The step numbers are what gets stored in gameStep; 0, set by stopFlow, means no step is
     * running.
     */
    enum class GameStep(val step: Int) {
        Begin(1), Player(2), Asr(3), Attack(4), Result(5)
    }

    /**
     * Only START and STOP are assigned here; STOP makes cardGameLoop return at entry and ends the
     * inner attack loop after the current request.
     */
    enum class GameState {
        START, PAUSE, STOP
    }

    val TAG = "CardFightingManger"

    /**
     * onPermission is suspending, so startAsr waits for it to finish before checking the record
     * permission a second time.
     */
    interface OnCardFightingListener {
        fun showNewGuide()

        suspend fun onPermission()

        fun close()

        fun onFightResult(inGameResponse: InGameResponse?)

        fun onInsufficientDiamond()
    }

    var onCardFightingListener: OnCardFightingListener? = null

    var cardFightReadyData: CardFightReadyData? = null

    var cardFightUIControl: CardFightUIControl? = null

    /**
     * Set by awaitFightingListener and resumed only in loopResult, which returns early once
     * gameStep is Result, so one game does not resume it twice.
     */
    private var continuation: Continuation<CardFightingData>? = null

    var gameStep = 0

    /**
     * Counts consecutive failures seen by disFightError; the first failure is retried, the second
     * ends the flow, and a finished game resets it to 0.
     */
    var gameFailCount = 0

    var gameState = GameState.STOP

    /**
     * Runs on its own started HandlerThread, so the ASR timeout posted by startAsr fires even
     * while coroutine threads are blocked in sleep calls.
     */
    var handler = Handler(HandlerThread("fight_task").also { it.start() }.looper)

    var startCardGameLaunch: Job? = null
    var asrLaunch: Job? = null

    /**
     * Overwritten at the start of every bout, so this initial value only matters before the first
     * bout begins.
     */
    var fightLoopTimeout = 15000L;

    /**
     * Suspends the caller until loopResult resumes it with the finished battle data; calling it
     * again replaces the stored continuation.
     */
    suspend fun awaitFightingListener(): CardFightingData {
        return suspendCoroutine {
            continuation = it
        }
    }

    fun setReadyData(cardFightReadyData: CardFightReadyData) {
        this.cardFightReadyData = cardFightReadyData
    }

    /**
     * Any still-running previous launch is cancelled first, so only one startCardGameFlow
     * coroutine is active after this call.
     */
    fun startCardGame(cardFightUIControl: CardFightUIControl) {
        if (startCardGameLaunch?.isActive == true) {
            startCardGameLaunch?.cancel()
        }
        this.gameState = GameState.START
        this.cardFightUIControl = cardFightUIControl
        startCardGameLaunch = GlobalScope.launch(Dispatchers.IO) {
            startCardGameFlow()
        }
    }

    /**
     * 断开当前流程
     */
    fun breakCurrentStep() {
        LogUtils.i(TAG, "gameStep:$gameStep")
        when (gameStep) {
            GameStep.Begin.step -> {

            }

            GameStep.Player.step -> {
                PlayerManger.getInstance().cancel()
            }

            GameStep.Asr.step -> {
                // The UI is told to stop only when recognition was actually running, which avoids
                // resetting the listening view on an idle recognizer.
                if (QiWuAsrManager.getInstance().isRecognize()){
                    QiWuAsrManager.getInstance().stopAsr()
                    cardFightUIControl?.stopAsr()
                }
            }

            GameStep.Attack.step -> {
                PlayerManger.getInstance().cancel()
            }

            GameStep.Result.step -> {

            }
        }
    }

    /**
     * 发送游戏控制流程，串行发送
     * */
    suspend fun cardGameLoop(cardFightingData: CardFightingData) {
        if (gameState == GameState.STOP) {
            LogUtils.i(TAG, "游戏结束")
            return
        }
        if (cardFightReadyData?.data == null) {
            LogUtils.i(TAG, "游戏数据异常")
            return
        }
        if (cardFightUIControl == null) {
            LogUtils.i(TAG, "界面已消失")
            return
        }
        try {
            // Fire-and-forget on Main; the network fetch below starts without waiting for this UI
            // work.
            GlobalScope.launch(Dispatchers.Main) {
                cardGameLoopPrepare()
            }
            val inGameResponse = loopBegin(cardFightingData, cardFightingData.inGameResponse)
            // When the fetch returned null, checkData has already slept and re-run the whole loop,
            // so this call must simply return.
            if (checkData(inGameResponse, cardFightingData)) return
            LogUtils.i(TAG, "获取数据成功")
            GlobalScope.launch(Dispatchers.Main) {
                cardGameLoopSuccess()
            }
            var countBout = 1
            // checkData returned false, which it does only for a non-null response.
            var resultResponse: InGameResponse = inGameResponse!!
            while (true) {
                LogUtils.i(TAG, "第${countBout}回合战斗开始:$resultResponse")
                // Example: bouts 1 and 2 allow 17000 ms for speaking, and bout 3 onward allows
                // 12000 ms.
                fightLoopTimeout = if (countBout > 2) {
                    12000
                } else {
                    17000
                }
                loopInterludeStory(cardFightingData, resultResponse, countBout)
                // The bout deadline is measured from here, so several recognition attempts within
                // one bout share a single time budget.
                val startTime = System.currentTimeMillis()
                while (true) {
                    //降低背景音乐音量
                    BGMPlayerManger.getInstance().setVolume(0.01f)
                    val time = System.currentTimeMillis() - startTime
                    // The elapsed time is passed in so that startAsr schedules its timeout for
                    // only the remaining part of the budget.
                    var asrText = loopAsr(cardFightingData, time)
                    //调高背景音乐音量
                    BGMPlayerManger.getInstance().setVolume(0.3f)
                    LogUtils.i(TAG, "fetchAsrText:$asrText")
                    // Example: in bout 1 the threshold is 17000 - 1000 = 16000 ms; if 16500 ms
                    // have passed and nothing was heard, "FORCE_OK" is sent instead of empty text.
                    if (System.currentTimeMillis() - startTime > fightLoopTimeout - 1000 && TextUtils.isEmpty(
                            asrText
                        )
                    ) {
                        asrText = "FORCE_OK"
                    }
                    resultResponse = loopAttack(cardFightingData, resultResponse, asrText)
                    // Checked right after the attack request so that stopFlow ends the bout
                    // without the timeout check or any result sound.
                    if (gameState == GameState.STOP) break
                    if (checkTimeout(resultResponse, cardFightingData, startTime, countBout)) {
                        break
                    }
                }
                LogUtils.i(TAG, "第${countBout}回合战斗结束")
                disCurrentBoutAttackResult(resultResponse, countBout)
                // A bout that ended by timeout without a scored action asks the server to skip, so
                // checkGameContinue gets a response that should carry actionResult.
                if (resultResponse.actionResult == null) {
                    resultResponse = fetchGameUserSkip()
                }
                // The short-circuit means a stopped game goes straight to loopResult without
                // storing the last response into cardFightingData.
                if (gameState != GameState.STOP && checkGameContinue(resultResponse, cardFightingData)) {
                    countBout++
                    continue
                }
                LogUtils.i(TAG, "战斗结束，进行结算")
                loopResult(cardFightingData)
                gameFailCount = 0
                break
            }
        } catch (e: ApiException) {
            e.printStackTrace()
            LogUtils.i(TAG, "游戏出错：" + e.msg + "  e.code :" + e.code)
            // A failed battle during the new-player guide records the cancel step before any other
            // handling.
            if (!NewGuideManger.getInstance().isCompleteGuide()) {
                NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_CARD_BATTLE_CANCEL)
            }
            //无权限
            if (e.code == -39) return
            if (e.msg.contains("1001200")) {
                ToastUtil.show("体力不足")
                stopFlow()
                return
            } else if (e.msg.contains("1001100")) {
                stopFlow()
                GlobalScope.launch(Dispatchers.Main) {
                    cardGameLoopRetry()
                }
                return
            }
            // Any other API error goes through the shared retry-once logic.
            disFightError(cardFightingData, e.msg)
        } catch (e: Exception) {
            LogUtils.i(TAG, "游戏出错：" + e.message)
            e.printStackTrace()
            disFightError(cardFightingData, e.message.toString())
        }
    }

    /**
     * 展示本回合攻击结果
     * */
    suspend fun disCurrentBoutAttackResult(inGameResponse: InGameResponse?, countBout: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            boutAttackStartUi()
        }
        playAttackResult(inGameResponse?.actionResult, true, countBout)
        GlobalScope.launch(Dispatchers.Main) {
            boutAttackEndUi(inGameResponse)
        }
    }

    /**
     * 检查本回合识别是否结束（已有攻击结果或已超时）
     * */
    suspend fun checkTimeout(
        inGameResponse: InGameResponse?,
        cardFightingData: CardFightingData,
        time: Long,
        countBout: Int,
    ): Boolean {
        // Example: with a 12000 ms budget, no actionResult and 8000 ms elapsed, isFinish is false,
        // so the loop plays a miss and listens again.
        val isFinish =
            inGameResponse?.actionResult != null || System.currentTimeMillis() - time > fightLoopTimeout
        LogUtils.i(TAG, "识别耗时:" + (System.currentTimeMillis() - time))
        if (!isFinish) {
            LogUtils.i(TAG, "说话未匹配中，继续进行识别")
            if (inGameResponse?.actionResult == null) {
                LogUtils.i("Miss")
                playAttackResult(null, false, countBout)
            }
        }
        return isFinish
    }

    /**
     * 播放攻击结果
     * */
    suspend fun playAttackResult(
        damageRateType: ActionResultResponse?,
        isOverTurn: Boolean,
        countBout: Int,
    ) {
        // Three outcomes: end of bout with no effective hit plays failed; a mid-bout null result
        // plays miss; anything else shows damage and plays a sound chosen by the damage tier.
        if (isOverTurn && (damageRateType == null || damageRateType.damageRateType == DamageRateType.NONE)) {
            GlobalScope.launch(Dispatchers.Main) {
                playAttackFailedUi()
            }
            PlayerManger.getInstance().suspendPlay(R.raw.failed)
            return
        }
        if (damageRateType == null) {
            LogUtils.i("Attack", "无伤害")
            GlobalScope.launch(Dispatchers.Main) {
                playAttackMissUi()
            }
            PlayerManger.getInstance().suspendPlay(R.raw.miss)
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            showAttackDamageUi(damageRateType)
        }
        // A blocking thread sleep rather than delay, so the calling IO thread is held for the one
        // second the damage number stays visible.
        SystemClock.sleep(1000)
        GlobalScope.launch(Dispatchers.Main) {
            hideAttackDamageUi()
        }
        GlobalScope.launch(Dispatchers.Main) {
            showAttackEffectUi(damageRateType)
        }
        // Matching by enum name gives the same branches as matching the enum values; a tier not
        // listed plays no sound.
        when (damageRateType.damageRateType.name) {
            DamageRateType.HIGH_EFFECTIVE.name -> PlayerManger.getInstance().suspendPlay(R.raw.perfect)
            DamageRateType.NORMAL_EFFECTIVE.name -> PlayerManger.getInstance().suspendPlay(R.raw.great)
            DamageRateType.LOW_EFFECTIVE.name -> PlayerManger.getInstance().suspendPlay(R.raw.good)
            DamageRateType.VERY_LOW_EFFECTIVE.name -> PlayerManger.getInstance().suspendPlay(R.raw.ok)
            DamageRateType.NONE.name -> PlayerManger.getInstance().suspendPlay(R.raw.miss)
        }
        try {
            // Animation errors are swallowed so a UI failure cannot abort the battle loop.
            if (damageRateType.damageRateType != DamageRateType.NONE) {
                cardFightUIControl?.startCardAttackAnimal(damageRateType.damage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only for non-empty recognized text.
     */
    fun checkAsr(asr: String): Boolean {
        return !TextUtils.isEmpty(asr)
    }

    /**第一步 获取对战数据*/
    suspend fun loopBegin(
        cardFightingData: CardFightingData,
        inGameResponse: InGameResponse?,
    ): InGameResponse? {
        LogUtils.i(TAG, "第一步获取对战数据 loopBegin ")
        var inGameResponse1 = inGameResponse
        gameStep = GameStep.Begin.step
        if (cardFightingData.secondaryStep == 0) {
            inGameResponse1 = fetchGameStart()
        } else if (cardFightingData.secondaryStep == 1) {
            inGameResponse1 = fetchGameContinue()
        }
        // 重置二级步骤
        cardFightingData.secondaryStep = 0
        return inGameResponse1
    }

    /**检查获取数据是否正常*/
    suspend fun checkData(
        inGameResponse: InGameResponse?,
        cardFightingData: CardFightingData,
    ): Boolean {
        // Sleeps one second and re-enters the whole loop, so repeated null responses keep
        // recursing until one of cardGameLoop's preconditions stops them.
        if (inGameResponse == null) {
            LogUtils.i(TAG, "游戏数据错误")
            SystemClock.sleep(1000)
            cardGameLoop(cardFightingData)
            return true
        }
        return false
    }

    /**第二步 剧情播报*/
    suspend fun loopInterludeStory(
        cardFightingData: CardFightingData,
        inGameResponse: InGameResponse,
        countBout: Int,
    ) {
        LogUtils.i(TAG, "第二步 剧情播报 loopInterludeStory ")
        gameStep = GameStep.Player.step
        // Each narration line is shown, given 100 ms for the UI to post, then played to completion
        // before the next one.
        inGameResponse.starterDialogList?.forEach {
            LogUtils.i(TAG, "显示旁白")
            GlobalScope.launch(Dispatchers.Main) { showInterludeDialog(it) }
            LogUtils.i(TAG, "播放旁白")
            SystemClock.sleep(100)
            PlayerManger.getInstance().suspendPlay(it.audioUrl)
        }
        val npcDialogList = inGameResponse.dialogList
        LogUtils.i(TAG, "显示NPC")
        GlobalScope.launch(Dispatchers.Main) {
            showNpcDialog(inGameResponse)
        }
        try {
            // Round announcement failures are logged and ignored so the NPC dialogue still plays.
            showRoundTo(countBout)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        npcDialogList.forEach {
            GlobalScope.launch(Dispatchers.Main) {
                showNpcTalk(it)
            }
            LogUtils.i(TAG, "播放NPC")
            PlayerManger.getInstance().suspendPlay(it.audioUrl)
        }
        LogUtils.i(TAG, "显示用户说话")
        // Cards offered drop by one per bout: bout 1 shows cards 0 to 2, bout 2 shows 1 and 2,
        // bout 3 only card 2, and bout 4 onward none.
        val listOf = ArrayList<Card>()
        val userList = cardFightReadyData?.data!!
        if (countBout < 2 && userList.isNotEmpty()) {
            listOf.add(userList[0])
        }
        if (countBout < 3 && userList.size > 1) {
            listOf.add(userList[1])
        }
        if (countBout < 4 && userList.size > 2) {
            listOf.add(userList[2])
        }

        GlobalScope.launch(Dispatchers.Main) {
            showUserDialog(inGameResponse, listOf)
        }
        SystemClock.sleep(500)
        cardFightingData.isFirstLoop
    }

    /**
     * 播放轮次
     * */
    private suspend fun showRoundTo(countBout: Int) {
        when (countBout) {
            1 -> PlayerManger.getInstance().play(R.raw.round1)
            2 -> PlayerManger.getInstance().play(R.raw.round2)
            3 -> PlayerManger.getInstance().play(R.raw.round3)
        }
        cardFightUIControl?.showRoundTo(countBout)
    }


    /**第三步 开启语音识别*/
    private suspend fun loopAsr(cardFightingData: CardFightingData, time: Long): String {
        // Suspends until the recognition flow or startAsr's timeout resumes the continuation with
        // text, or with the permission exception.
        return suspendCancellableCoroutine {
            if (asrLaunch?.isActive == true) {
                asrLaunch?.cancel()
            }
            gameStep = GameStep.Asr.step
            //新手引导步骤 34 时走引导识别流程
            if (NewGuideManger.getInstance().currentGuideStep == INewGuideManager.GUIDE_STEP_STARTCARD_BATTLE_PREPARATION) {
                LogUtils.i(TAG, "卡牌对战进入新手引导")
                asrLaunch = GlobalScope.launch(Dispatchers.IO) {
                    asrGuideFlow(it, time)
                }
            } else {
                asrLaunch = GlobalScope.launch(Dispatchers.IO) {
                    asrNormalFlow(it, time)
                }
            }
        }
    }


    /**
     * 旁白
     */
    fun showInterludeDialog(dto: BackendDialogNodeDTO) {
        cardFightUIControl?.startAsideSpeakStep(dto.text)
    }

    /**
     * 人物说出话 执行剧情
     */
    fun showNpcDialog(inGameResponse: InGameResponse) {
        cardFightUIControl?.startNpcSpeakStep(inGameResponse)
    }

    fun showNpcTalk(dto: BackendDialogNodeDTO) {
        cardFightUIControl?.setNpcSpeak(dto.text)
    }

    suspend fun asrGuideFlow(continuation: CancellableContinuation<String>, time: Long) {
        //更新新手引导ui 以及语音输入匹配
        GlobalScope.launch(Dispatchers.Main) {
            onCardFightingListener?.showNewGuide()
        }
        startAsr(continuation, time, true)
    }

    suspend fun asrNormalFlow(continuation: CancellableContinuation<String>, time: Long) {
        //人物说话 进行语音识别
        LogUtils.i(TAG, "第三步 人物进行说话 loopAsr ")
        startAsr(continuation, time, false)
    }

    /**
     * 开启常规语音识别流程
     * */
    suspend fun startAsr(
        continuation: CancellableContinuation<String>,
        time: Long,
        isNewGuide: Boolean,
    ): Boolean {
        val text = Ref.ObjectRef<String>().apply { element = "" }
        val isTimeout = Ref.BooleanRef().apply { element = true }
        val isContinue = Ref.BooleanRef().apply { element = true }
        var launch: Job? = null
        val onCardFightingListener = onCardFightingListener
        // The listener gets a chance to obtain permission first; the state is then checked again
        // before recording starts.
        if (!PermissionBusiness.hasRecordPermission() && onCardFightingListener != null) {
            onCardFightingListener.onPermission()
        }
        if (!PermissionBusiness.hasRecordPermission()) {
            continuation.resumeWithException(
                ApiException(
                    -39,
                    "无录音权限"
                )
            )
            return true
        }
        GlobalScope.launch(Dispatchers.Main) {
            startAsrShowLoading(text)
        }
        val onlineTimeCount = OnlineTimeManager.OnlineTimeCount()
        onlineTimeCount.setDelay(1)
        onlineTimeCount.startTime()
        // The counter ticks with a delay of 1, and each tick pushes the elapsed count with the
        // bout start offset to the UI on Main.
        onlineTimeCount.setOnlineTimeListener { _, countTime ->
            GlobalScope.launch(Dispatchers.Main) {
                startAsrTimeCount(time, countTime)
            }
        }
        // 识别超时后停止识别并返回空文本
        handler.postDelayed({
            if (isTimeout.element) {
                onlineTimeCount.stop()
                LogUtils.i(TAG, "识别超时")
                // Clearing isContinue and cancelling the job stops the recognize coroutine before
                // the continuation is resumed with empty text.
                isContinue.element = false
                launch?.cancel()
                QiWuAsrManager.getInstance().cancelAsr()
                continuation.resume("")
            }
        }, fightLoopTimeout - time)
        launch = GlobalScope.launch(Dispatchers.IO) {
            startAsrRecognize(isTimeout, onlineTimeCount, continuation, text, isContinue)
        }
        return false
    }

    /**第四步 发起进攻*/
    suspend fun loopAttack(
        cardFightingData: CardFightingData,
        inGameResponse: InGameResponse,
        fetchAsrText: String,
    ): InGameResponse {
        LogUtils.i(TAG, "第四步 发起进攻 loopAttack ")
        gameStep = GameStep.Attack.step
        val attackResult = fetchGameUserAction(fetchAsrText)
        cardFightingData.inGameResponse = attackResult
        return attackResult
    }

    /**
     * 检查游戏是否继续
     * */
    private suspend fun checkGameContinue(
        inGameResponse: InGameResponse?,
        cardFightingData: CardFightingData,
    ): Boolean {
        // Stores the response and clears isFirstLoop before deciding; the result is the inverse of
        // the server's gameOver flag.
        cardFightingData.inGameResponse = inGameResponse
        cardFightingData.isFirstLoop = false
        if (inGameResponse?.actionResult!!.gameOver) {
            return false
        } else {
            return true
        }
    }

    /**第五步 处理最后的结果*/
    private fun loopResult(cardFightingData: CardFightingData) {
        if (gameStep == GameStep.Result.step) return
        BGMPlayerManger.getInstance().stop()
        LogUtils.i(TAG, "第五步 处理最后的结果 loopResult ")
        gameStep = GameStep.Result.step
        // The awaiting caller is resumed before the result sound and UI are started.
        continuation?.resume(cardFightingData)
        val isWin = cardFightingData.inGameResponse?.actionResult?.win == true
        if (isWin) {
            PlayerManger.getInstance().play(R.raw.challenge_succeed)
        } else {
            PlayerManger.getInstance().play(R.raw.challenge_fail)
        }
        GlobalScope.launch(Dispatchers.Main) {
            loopResultUi(cardFightingData)
        }
    }

    /**
     * On the first failure the loop sleeps one second and re-enters; a failure during Begin sets
     * secondaryStep to 1, so the retry resumes the battle through fetchGameContinue.
     */
    private suspend fun disFightError(cardFightingData: CardFightingData, msg: String) {
        gameFailCount++
        if (gameFailCount < 2) {
            SystemClock.sleep(1000)
            if (gameStep == GameStep.Begin.step) {
                cardFightingData.secondaryStep = 1
            }
            cardGameLoop(cardFightingData)
            return
        }
        // On a second consecutive failure the counter is reset, the guide is marked cancelled, and
        // the flow is stopped.
        LogUtils.i(TAG, "游戏多次出错")
        if (!NewGuideManger.getInstance().isCompleteGuide()) {
            NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_CARD_BATTLE_CANCEL)
        }
        gameFailCount = 0
        // Messages mentioning cancel, as produced by cancelled coroutines, end the flow without an
        // error toast.
        if (!msg.contains("Cancel") && !msg.contains("cancel")) {
            ToastUtil.show("闯关服务异常:$msg")
        }
        GlobalScope.launch(Dispatchers.Main) {
            disFightErrorUi()
        }
        stopFlow()
    }

    /* --------------------------------------------
   *
   * 请求获取数据
   *
   * --------------------------------------------*/
    /**
     * 获取战斗结果
     * */
    private suspend fun fetchGameUserAction(userText: String): InGameResponse {
        LogUtils.i(TAG, "fetchGameUserAction:$userText")
        return suspendCancellableCoroutine {
            QiWuService.getInstance().getRequestAPI(FightApi::class.java)
                .gameUserAction(userText, GameUserActionCallback(it))
        }
    }

    private suspend fun fetchGameContinue(): InGameResponse {
        return suspendCancellableCoroutine {
            QiWuService.getInstance().getRequestAPI(FightApi::class.java)
                .gameContinue(GameContinueCallback(it))
        }
    }

    /**
     * 获取游戏数据
     * */
    suspend fun fetchGameStart(): InGameResponse {
        return suspendCancellableCoroutine {
            // Missing stage or section ids are sent as empty strings, and card ids are sent in the
            // order of the ready data list.
            val stageId = cardFightReadyData?.stageConfigDTO?.id ?: ""
            val sector = cardFightReadyData?.sectionWithExtraInfoResponse?.id ?: ""
            val list = ArrayList<String>()
            cardFightReadyData?.data?.forEach {
                list.add(it.id)
            }
            QiWuService.getInstance().getRequestAPI(FightApi::class.java)
                .gameStart(stageId, sector, list, GameStartCallback(it))
        }
    }

    /**
     * 获取语音识别文字
     * */
    suspend fun fetchAsrStart(): String {
        // The listener is registered before recognition starts, so early results reach this
        // continuation.
        return suspendCancellableCoroutine {
            QiWuAsrManager.getInstance().setAsrListener(AsrListenerImpl(this, it))
            QiWuAsrManager.getInstance().startAsr()
        }
    }

    private suspend fun fetchGameUserSkip(): InGameResponse {
        return suspendCancellableCoroutine {
            QiWuService.getInstance().getRequestAPI(FightApi::class.java)
                .gameUserSkip(GameUserSkipCallback(it))
        }
    }

    /**
     * Clearing the ready data makes the next cardGameLoop entry return at its data check.
     */
    fun finishCardGame() {
        cardFightReadyData = null
    }

    /**
     * Besides cancelling jobs and audio, clearing cardFightUIControl and setting STOP makes every
     * later cardGameLoop entry and inner attack loop stop.
     */
    fun stopFlow() {
        GlobalScope.launch(Dispatchers.Main) {
            stopFlowUi()
        }
        BGMPlayerManger.getInstance().stop()
        PlayerManger.getInstance().stopAudio()
        LogUtils.i(TAG, "战斗停止")
        startCardGameLaunch?.cancel()
        asrLaunch?.cancel()
        QiWuAsrManager.getInstance().cancelAsr()
        cardFightUIControl = null
        startCardGameLaunch = null
        gameStep = 0
        gameFailCount = 0
        gameState = GameState.STOP
    }

    /**
     * A single shared instance is created eagerly when the companion is first accessed.
     */
    companion object {
        private val instance = CardFightingManger()

        fun getInstance(): CardFightingManger {
            return instance
        }
    }
}
