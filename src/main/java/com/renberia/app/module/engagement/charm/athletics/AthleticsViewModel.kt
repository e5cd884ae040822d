/*
 * Runs one voice-driven PK round. startAthletics fetches the PK config and the opponent info, then
 * moves pkStep through Interlude, Info, Fighting, FightState and Result, pushing each stage to the
 * AthleticsUI. In the Fighting step speech recognition is retried until text arrives, and partial
 * and final texts are matched against up to three chosen moves, setting oneState, twoState and
 * thirdState in order. Those flags decide which cards attack and are sent to the server, whose
 * verdict is shown and posted to pKResultData. A shared handler thread times the fight out, and
 * stopAthletics resets the flags and gameState, which also ends a running recognition loop.
 */
package com.renberia.app.module.engagement.charm.athletics

import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.R
import com.renberia.app.api.ConfigApi
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.engagement.PKInfoResponse
import com.renberia.app.manager.OnlineTimeManager
import com.renberia.app.manager.music.BGMPlayerManger
import com.renberia.app.manager.music.PlayerManger
import com.renberia.app.manager.session.HotWord
import com.renberia.app.module.common.permission.PermissionBusiness
import com.renberia.app.module.engagement.charm.athletics.ui.AthleticsUI
import com.renberia.lib.bean.engagement.Moves
import com.renberia.lib.bean.engagement.PKCard
import com.renberia.lib.bean.engagement.PKConfig
import com.renberia.lib.bean.engagement.PkUserResultResponse
import com.renberia.lib.livedata.StateLiveData
import com.renberia.qiwuvoice.asr.IAsrListener
import com.renberia.qiwuvoice.asr.QiWuAsrManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AthleticsViewModel : BaseViewModel() {

    /**
     * Read by the recognition job in startAsr between attempts; STOP, set by stopAthletics, ends
     * that job with an ApiException.
     */
    var gameState = GameState.STOP

    companion object {
        /**
         * Shared by every instance through the companion; the first instance's init creates it on
         * its own started HandlerThread, and startAsr posts the fight timeout to it.
         */
        var handler: Handler? = null
    }

    //最大识别时长10秒
    val fightLoopTimeout: Long = 10000

    enum class GameState {
        START, PAUSE, STOP
    }

    init {
        if (handler == null) {
            val handlerThread = HandlerThread("fight_task")
            handlerThread.start()
            handler = Handler(handlerThread.looper)
        }
    }

    /**
     * Stores the UI and runs the whole round on the IO dispatcher. Any exception, such as a null
     * network response hitting a !! or the ApiException -39 or -40 raised during recognition,
     * stops the game and posts an error with code -1 and the exception message to pKResultData.
     */
    fun startAthletics(uid: String, athleticsUI: AthleticsUI) {
        this.athleticsUI = athleticsUI
        viewModelScope.launch(Dispatchers.IO) {
            try {
                gameState = GameState.START
                athleticsLoop(uid)
            } catch (e: Exception) {
                e.printStackTrace()
                stopAthletics()
                pKResultData.postError(-1, e.message)
            }
        }
    }

    /**
     * Runs the stages strictly in sequence, each waiting for the one before. The moves are
     * shuffled here and again in getMoves, keeping at most three.
     */
    private suspend fun athleticsLoop(uid: String) {
        //获取pk需要的数据
        val pkConfig: PKConfig = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java)
            .pkConfig()!!

        //随机选择pk动作

        moves = Moves(getMoves(pkConfig.pkduizhanTextWhitelist.shuffled()))

        //显示pk模式信息
        val pkUserInfoResponse: PKInfoResponse = loopInterlude(uid, pkConfig)

        //pk信息回合
        loopInfo(pkUserInfoResponse, moves, pkConfig)

        // Music is lowered while the microphone listens and restored once loopFighting returns.
        BGMPlayerManger.getInstance().setVolume(0.03f)     //设置音量

        // The elapsed time is taken right after startTime, so it is close to zero and the fight
        // gets nearly all of fightLoopTimeout; a value of 2000 would leave 8000 ms.
        val startTime = System.currentTimeMillis()
        //回合战斗
        val uUID = loopFighting(System.currentTimeMillis() - startTime)
        //还原音量
        BGMPlayerManger.getInstance().setVolume(0.3f)

        //根据识别结果处理回合分析结果
        val userResult = loopFightState(uUID, moves!!, pkUserInfoResponse)

        //回合动画表现

        loopResult(userResult)

    }


    /**
     * 开场信息回合
     */
    private suspend fun loopInterlude(
        uid: String, pkConfig: PKConfig
    ): PKInfoResponse {

        LogUtils.i(TAG, "loopInterlude")

        // pkStep is read by breakCurrentStep and the ASR listener, so it is set before each
        // stage's work starts.
        pkStep = PKStep.Interlude

        //播放BGM
        BGMPlayerManger.getInstance().play(pkConfig.bgmurl)

        //获取pk信息
        val combatData = getOpponentCard(uid)!!

        //显示角色信息
        viewModelScope.launch(Dispatchers.Main) {
            athleticsUI?.showInterlude(combatData, pkConfig)
        }

        // Blocks the IO thread for one second so the interlude card stays on screen before the
        // info stage starts.
        SystemClock.sleep(1000)
        return combatData
    }


    var pkStep: PKStep? = null

    /**
     * breakCurrentStep acts only on Fighting and FightState, and the ASR listener shows
     * recognition text only while the step is Fighting.
     */
    enum class PKStep(val step: Int) {

        Interlude(1), //背景音乐，开场人物卡片
        Info(2), //对手信息，招式信息，ready go
        Fighting(3), //倒计时，等待语音输入，本阶段持续判定10秒，到时间返回空
        FightState(4), //动画表现
        Result(5) //结算
    }

    /**
     * 对手信息回合
     */
    private suspend fun loopInfo(
        pkUserInfoResponse: PKInfoResponse, pkMoves: Moves?, pkConfig: PKConfig
    ) {
        LogUtils.i(TAG, "loopInfo")
        pkStep = PKStep.Info
        // Both displays are launched on viewModelScope's main dispatcher and not awaited; loopInfo
        // returns when showReadyGo returns, after the ready audio starts.
        viewModelScope.launch() {
            athleticsUI?.showInfo(pkUserInfoResponse)
        }
        viewModelScope.launch() {
            athleticsUI?.showMovesInfo(pkMoves, pkUserInfoResponse.cards)
        }
        PlayerManger.getInstance().play(pkConfig.readyaudiourl)
        athleticsUI?.showReadyGo()
    }

    /**
     * 开始语音识别战斗
     */
    private suspend fun loopFighting(time: Long): String {
        LogUtils.i(TAG, "loopFighting")
        pkStep = PKStep.Fighting
        // Suspends the round until startAsr resumes the continuation with recognized text, an
        // empty string on timeout, or an exception.
        return suspendCancellableCoroutine { continuation ->
            viewModelScope.launch() {
                try {
                    val isShowed_pk_speak =
                        SPUtils.getInstance().getBoolean("isShowGuidePKSpeak", false)
                    // The flag is stored before the guide is shown, so the guide appears only on
                    // the first fight.
                    if (!isShowed_pk_speak) {
                        SPUtils.getInstance().put("isShowGuidePKSpeak", true)
                        onUserPKListener?.showNewGuide()
                    }
                    GlobalScope.launch(Dispatchers.Main) {
                        athleticsUI?.showFightReady()
                    }
                    startAsr(continuation, time)

                } catch (e: Exception) {
                    e.printStackTrace()
                    // An exception thrown before startAsr resumes would otherwise leave the round
                    // suspended.
                    continuation.resumeWithException(e)
                }


            }
        }
    }

    var onUserPKListener: OnUserPKListener? = null

    /**
     * onPermission is awaited in startAsr, so a permission request can finish before the
     * permission is checked again.
     */
    interface OnUserPKListener {
        suspend fun onPermission()
        fun showNewGuide()
    }

    /**
     * 回合结果判定
     */
    private suspend fun loopFightState(
        asr: String, moves: Moves, pkUserInfoResponse: PKInfoResponse
    ): PkUserResultResponse {

        viewModelScope.launch(Dispatchers.Main) {
            athleticsUI?.stopAsr()
        }

        LogUtils.i(TAG, "PkUserResultResponse")

        val cardData = pkUserInfoResponse.cards
        LogUtils.i(TAG, "cards size:" + cardData.size)
        val attackCards = arrayListOf<PKCard>()
        pkStep = PKStep.FightState
        // Each card is given its list position before the animation.
        for (i in cardData.indices) {
            cardData[i].index = i
        }
        //获取出击卡牌
        if (oneState && cardData?.size ?: 0 > 0) {
            attackCards?.add(cardData!![0])
        }
        if (twoState && cardData?.size ?: 0 > 1) {
            attackCards?.add(cardData!![1])
        }
        if (thirdState && cardData?.size ?: 0 > 2) {
            attackCards?.add(cardData!![2])
        }
        LogUtils.i(
            TAG,
            "loopFightState oneState:${oneState} twoState:${twoState}  thirdState:${thirdState} "
        )
        //播放卡牌动画
        athleticsUI?.startCardAttackAnimal(attackCards, cardData)

        // The verdict is requested with the three flags once the animation call returns.
        val pkUserResult =
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java).getPkUserResult(
                oneState, twoState, thirdState
            )
        return pkUserResult!!;
    }


    /**
     * Receives either the round's result from loopResult or the error posted by startAthletics.
     */
    val pKResultData = StateLiveData<PkUserResultResponse>()

    private fun loopResult(response: PkUserResultResponse) {
        LogUtils.i(TAG, "loopResult")
        pkStep = PKStep.Result
        athleticsUI?.showResult(response)

        if (response.win) {
            PlayerManger.getInstance().play(R.raw.challenge_succeed)
        } else {
            PlayerManger.getInstance().play(R.raw.challenge_fail)
        }
        // Posted before stopAthletics clears athleticsUI and the flags.
        pKResultData.postSuccess(response)
        stopAthletics()
    }

    var athleticsUI: AthleticsUI? = null

    private suspend fun getOpponentCard(uid: String): PKInfoResponse? {
        return QiWuService.getInstance().getRequestAPI(EngagementApi::class.java).getUserPKInfo(uid);
    }


    /**
     * Lets the user skip a stage: during Fighting it stops a recognition that is running and tells
     * the UI; during FightState it cancels the playing sound. Other steps are ignored.
     */
    fun breakCurrentStep() {
        LogUtils.i(TAG, "gameStep:" + pkStep)
        when (pkStep) {
            PKStep.Fighting -> {
                if (QiWuAsrManager.getInstance().isRecognize) {
                    QiWuAsrManager.getInstance().stopAsr()
                    athleticsUI?.cancelAsr()
                }
            }

            PKStep.FightState -> {
                PlayerManger.getInstance().cancel()
            }

            else -> {}
        }
    }

    var moves: Moves? = null


    /**
     * Example: a whitelist of five phrases yields three of them in random order; two phrases yield
     * both.
     */
    private fun getMoves(pkduizhanTextWhitelist: List<String>): List<String> {
        val shuffled = pkduizhanTextWhitelist.shuffled()
        if (shuffled.size > 3) {
            return shuffled.take(3)
        } else {
            return shuffled
        }
    }

    val TAG = "AthleticsViewModel"


    /**
     * Used for fuzzy comparison of recognized text with move names in checkSimilarity and
     * checkSimilarityToLength.
     */
    val hotWord: HotWord = HotWord()

    /**
     * Returns true only when the record permission is still missing after asking the listener,
     * having already resumed with ApiException -39; otherwise it returns false at once and the
     * continuation is resumed later by the timeout or the recognition job.
     */
    private suspend fun startAsr(
        continuation: CancellableContinuation<String>, time: Long
    ): Boolean {
        var asr = ""
        // isTimeout lets the delayed timeout resume only if the job has not; isContinue lets the
        // job resume only if the timeout has not. Both are checked and changed inside
        // synchronized(continuation) so the continuation is not resumed by both sides.
        var isTimeout = true
        var isContinue = true

        if (!PermissionBusiness.hasRecordPermission()) {
            onUserPKListener?.onPermission()
        }
        //检测录音权限
        if (!PermissionBusiness.hasRecordPermission()) {
            continuation.resumeWithException(ApiException(-39, "无录音权限"))
            return true
        }

        GlobalScope.launch(Dispatchers.Main) {
            athleticsUI?.showFighting(asr)
        }

        var launchJob: Job? = null

        //开启计时器
        val countTimeTask = OnlineTimeManager.OnlineTimeCount()
        countTimeTask.setDelay(1)
        countTimeTask.startTime()
        countTimeTask.setOnlineTimeListener { pos, second ->
            GlobalScope.launch(Dispatchers.Main) {
                // Shows remaining milliseconds: with time 0 and second 3 the UI gets 10000 - 0 -
                // 3000 = 7000.
                athleticsUI?.setCountDown((fightLoopTimeout - time - second * 1000))
            }
        }

        // Fires fightLoopTimeout - time ms later on the shared handler thread; it stops the timer,
        // marks the job to stop, cancels the job and the recognizer and resumes the round with an
        // empty string, which loopFightState then scores with whatever flags are already set.
        handler?.postDelayed({
            synchronized(continuation) {
                if (isTimeout) {
                    countTimeTask.stop()
                    LogUtils.i(TAG, "识别超时")
                    isContinue = false
                    launchJob?.cancel()
                    QiWuAsrManager.getInstance().cancelAsr()
                    continuation.resume("")
                }
            }
        }, fightLoopTimeout - time)

        launchJob = GlobalScope.launch(Dispatchers.IO) {

            if (gameState != GameState.STOP) {
                LogUtils.i(TAG, "开启识别")
                var count = 1;
                // Each call waits for one full recognition; up to 10 attempts are made while the
                // results stay empty.
                asr = fetchAsrStart()
                while (true) {
                    LogUtils.i(TAG, "识别结果：" + asr)
                    GlobalScope.launch(Dispatchers.Main) {
                        athleticsUI?.showFighting(asr)
                    }
                    // After a timeout the loop leaves without resuming, since isContinue is false
                    // in the block below.
                    if (!isContinue) {

                        break
                    }
                    if (checkAsr(asr)) {
                        break
                    }
                    if (count >= 10) {
                        break
                    }

                    // A stop between attempts ends the round with ApiException -40 unless the
                    // timeout already resumed it.
                    if (gameState == GameState.STOP) {
                        synchronized(continuation) {
                            if (isContinue) {
                                isTimeout = false
                                countTimeTask.stop()
                                continuation.resumeWithException(ApiException(-40, "互动结束"))
                            }
                        }
                        return@launch
                    }
                    LogUtils.i(TAG, "开启识别")
                    count++
                    asr = fetchAsrStart()
                }
                synchronized(continuation) {
                    if (isContinue) {
                        countTimeTask.stop()
                        isTimeout = false
                        continuation.resume(asr)
                    }
                }


            } else {
                // Stopped before recognition began: isTimeout is cleared first so the delayed
                // timeout does nothing.
                isTimeout = false
                countTimeTask.stop()
                continuation.resumeWithException(ApiException(-40, "互动结束"))
            }

        }
        return false
    }

    /**
     * Any non-empty text, even one that matched no move, ends the retry loop.
     */
    fun checkAsr(asr: String?): Boolean {
        return !TextUtils.isEmpty(asr)
    }

    suspend fun fetchAsrStart(): String {
        // Registers a fresh listener per attempt and starts the recognizer; the coroutine resumes
        // with the final text ("" for null) or with "" on a recognition error.
        return suspendCancellableCoroutine { continuation ->
            val lastMatchedAsr = arrayListOf<String>()
            QiWuAsrManager.getInstance().setAsrListener(object : IAsrListener {
                override fun onRecordStart() {
                }

                override fun onArsStop() {
                }

                override fun onSpeechBegin() {

                }

                override fun onSpeechEnd() {

                }

                override fun onRecordStop() {
                }

                override fun onVolume(vol: Float) {
                }

                override fun onPartialText(msg: String?) {
                    LogUtils.i(TAG, "onPartialText msg:" + msg)
                    if (pkStep == PKStep.Fighting) {
                        viewModelScope.launch(Dispatchers.Main) {
                            athleticsUI?.showFighting(msg)
                        }
                    }

                    if (moves == null) {
                        LogUtils.i(TAG, "moves is null")
                        return
                    }
                    // Partial results already set the flags before the final text arrives.
                    mathMove(msg, lastMatchedAsr)
                    viewModelScope.launch(Dispatchers.Main) {
                        athleticsUI?.showChooseMoves(oneState, twoState, thirdState)
                    }
                }

                /**
                 * 语音结果返回
                 */
                override fun onFinishText(msg: String?) {
                    LogUtils.i(TAG, "onFinishText msg:" + msg)
                    if (pkStep == PKStep.Fighting) {
                        viewModelScope.launch(Dispatchers.Main) {
                            athleticsUI?.showFighting(msg)
                        }

                    }

                    try {
                        // The listener is cleared before matching so no further callbacks reach
                        // this finished continuation.
                        QiWuAsrManager.getInstance().setAsrListener(null)

                        mathMove(msg, lastMatchedAsr)
                        viewModelScope.launch(Dispatchers.Main) {
                            athleticsUI?.showChooseMoves(oneState, twoState, thirdState)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    continuation.resume(msg ?: "")

                }

                override fun onFinishError(errCode: Int, msg: String?) {
                    LogUtils.i(TAG, "识别出错:" + msg)
                    QiWuAsrManager.getInstance().setAsrListener(null)
                    continuation.resume("")
                }

            })
            QiWuAsrManager.getInstance().startAsr()
        }
    }

    /**
     * Sets the move flags from one recognized text in two passes: an exact substring check for
     * each move, then fuzzy checks via HotWord; text already matched is removed first. Example
     * with moves [A, B, C]: if the text contains only B, oneState is still false so twoState is
     * not set; saying A, then B sets both.
     */
    private fun mathMove(msg: String?, lastMatchedAsr: ArrayList<String>) {
        msg?.let { msg ->
            var asr = msg
            for (str in lastMatchedAsr) {
                asr = asr.replace(str, "");
            }
            var index = 0
            // index is the move's position; positions past 2 change no flag.
            moves!!.moves.forEach { move ->
                if (asr.contains(move)) {
                    lastMatchedAsr.add(move)
                    when (index) {
                        0 -> {
                            oneState = true
                        }

                        1 -> {
                            if (oneState) {
                                twoState = true
                            }
                        }

                        2 -> {
                            if (twoState) {
                                thirdState = true
                            }
                        }
                    }
                }
                index++
            }
            LogUtils.i(TAG, "进行模糊匹配")
            // Splits on the Chinese comma and full stop and trims each segment; the window check
            // gets the whole stripped text while the HotWord check gets the segment.
            asr.split("，", "。")
                .run {
                    val filteredStrings = mutableListOf<String>()
                    for (str in this) {
                        filteredStrings.add(str.trim())
                    }
                    filteredStrings

                }.forEach { segment ->
                    LogUtils.i(TAG, "asr:" + segment)
                    when (checkSimilarityToLength(asr, lastMatchedAsr)) {
                        0 -> {
                            oneState = true
                        }

                        1 -> {
                            if (oneState) {
                                twoState = true
                            }
                        }

                        2 -> {
                            if (twoState) {
                                thirdState = true
                            }
                        }

                    }

                    when (checkSimilarity(segment, lastMatchedAsr)) {
                        0 -> {
                            oneState = true
                        }

                        1 -> {
                            if (oneState) {
                                twoState = true
                            }
                        }

                        2 -> {
                            if (twoState) {
                                thirdState = true
                            }
                        }

                    }

                }
        }
    }

    /**
     * oneState, twoState and thirdState mark whether the first, second and third move were spoken;
     * mathMove sets them only in order and stopAthletics clears them.
     */
    var oneState: Boolean = false

    var twoState: Boolean = false

    var thirdState: Boolean = false


    /**
     * Returns the index of the first move HotWord counts as the same as the whole segment,
     * recording the segment, or -1 when none matches or moves is null.
     */
    fun checkSimilarity(asr: String, lastMatchedAsr: ArrayList<String>): Int {
        if (moves == null) {
            return -1
        }
        LogUtils.i(TAG, "filteredAsr:" + asr)
        var index = 0
        moves!!.moves.forEach { move ->
            if (hotWord.isSameWord(asr, move)) {
                LogUtils.i(TAG, "msg:$asr move:$move :相同 ")
                lastMatchedAsr.add(asr)
                return index
            }
            index++
        }

        return -1

    }

    /**
     * Slides a window the length of each move over asr and returns the index of the first move a
     * window matches, or -1. Example: asr length 5, move length 2 tries start positions 0 to 3. A
     * move longer than asr is skipped.
     */
    fun checkSimilarityToLength(asr: String, lastMatchedAsr: ArrayList<String>): Int {
        // A null moves or any exception from the comparison is logged and gives -1.
        try {
            var index = 0
            moves!!.moves.forEach { move ->
                var i = 0
                while (i + move.length <= asr.length) {
                    val substring = asr.subSequence(i, i + move.length)
                    LogUtils.i(TAG, "msg:$substring move:$move :比较 ")
                    if (hotWord.isSameWord(substring.toString(), move)) {
                        // The matched text itself is recorded, so the next mathMove call removes
                        // that wording from the text.
                        lastMatchedAsr.add(substring.toString())
                        LogUtils.i(TAG, "msg:$substring move:$move :相同 ")
                        return index
                    }
                    i++
                    if (i + move.length > asr.length) {
                        break
                    }
                }
                index++
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return -1

    }



    /**
     * Also ends a running recognition job at its next check of gameState; with athleticsUI null,
     * the later null-safe UI calls do nothing.
     */
    fun stopAthletics() {
        athleticsUI = null
        BGMPlayerManger.getInstance().stop()
        gameState = GameState.STOP
        oneState = false
        twoState = false
        thirdState = false
    }

    private fun checkContinue(): Boolean {
        return false
    }
}
