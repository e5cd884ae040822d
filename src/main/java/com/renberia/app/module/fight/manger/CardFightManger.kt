/*
 * Holds one shared instance that tracks stage progress and runs card fights on a background
 * coroutine. startCardFight stores the stage and index, cancels any running fight, then runs the
 * ready, fighting and result steps of a CardFightFlow in order. playAgain reruns only the fighting
 * and result steps, reusing the ready data kept by the last startCardFight, so that call must come
 * first. stopCardFight cancels the job and stops both flow managers.
 */
package com.renberia.app.module.fight.manger

import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.bean.fight.StageConfigDTO
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.module.fight.CardFightReadyData
import com.renberia.app.module.fight.CardFightingData
import com.renberia.app.module.fight.manger.flow.CardFightFlow
import com.renberia.app.module.fight.manger.flow.CardFightReadyManger
import com.renberia.app.module.fight.manger.flow.CardFightingManger
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.Global
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CardFightManger {

    val TAG = "CardFightManger"

    companion object {
        private val instance = CardFightManger()

        fun getInstance(): CardFightManger {
            return instance

        }
    }


    //当前已完成的关卡
    var currentCustoms = -1

    //将要游玩的关卡
    var customs = -1

    init {
        // Starts from the stored "customs" value, or -1 when none is saved; a win below raises it
        // in memory only.
        currentCustoms = (SPUtils.getInstance().getInt("customs",-1))

    }

    var level: StageConfigDTO? = null

    var cardFightLaunch: Job? = null

    var cardFightReadyData: CardFightReadyData? = null


    /**
     * 判断关卡是否可以玩
     */
    fun isCanPlay(customs: Int): Boolean {
        // A stage is playable up to one past the last cleared stage: with currentCustoms 2, stages
        // up to 3 pass; with -1, only 0 and below.
        return if (customs <= currentCustoms + 1) {
            LogUtils.i(TAG, "当前第${customs}关，可以游玩")
            true
        } else {
            LogUtils.i(TAG, "当前第${customs}关，不可以游玩")
            false
        }
    }

    fun startCardFight(level: StageConfigDTO, customs: Int) {
        this.level = level
        this.customs = customs
        // Cancels the previous fight so only the newest job writes the shared fields.
        cardFightLaunch?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        val context = Global.getContext()
        cardFightLaunch = GlobalScope.launch(Dispatchers.IO) {
            val flow = CardFightFlow()
            try {
                LogUtils.i(TAG, "准备战斗")
                // Kept on the instance so playAgain can skip this step.
                cardFightReadyData = flow.readyCardFight(context, level)
                LogUtils.i(TAG, "进入战斗")
                val cardFightingData: CardFightingData =
                    flow.fightingCard(context, cardFightReadyData!!)
                LogUtils.i(TAG, "战斗结束")
                val win = cardFightingData.inGameResponse?.actionResult?.win
                // A missing result counts as a loss.
                if (win == true) {
                    currentCustoms = customs
                }
                flow.resultCardFight(cardFightingData, customs)
            } catch (e: Exception) {
                e.printStackTrace()
                flow.stopFlow()
                LogUtils.i(TAG, "战斗流程被中断")
            }
        }
    }

    fun playAgain() {
        // Both values exist only after a startCardFight call.
        if (customs < 0 || level == null) {
            ToastUtil.show("数据异常，请重新尝试")
            return
        }
        cardFightLaunch?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        val context = Global.getContext()
        cardFightLaunch = GlobalScope.launch(Dispatchers.IO) {
            //直接进入战斗

            val flow = CardFightFlow()
            try {
                LogUtils.i(TAG, "准备战斗")
                LogUtils.i(TAG, "进入战斗")
                val cardFightingData: CardFightingData =
                    flow.fightingCard(context, cardFightReadyData!!)
                LogUtils.i(TAG, "战斗结束")
                val win = cardFightingData.inGameResponse?.actionResult?.win
                if (win == true) {
                    currentCustoms = customs
                }
                flow.resultCardFight(cardFightingData, customs)
            } catch (e: Exception) {
                e.printStackTrace()
                flow.stopFlow()
                LogUtils.i(TAG, "战斗流程被中断")
            }
        }
    }

    fun stopCardFight() {
        LogUtils.i(TAG, "停止战斗")
        // Cancelling an already finished job has no effect, so no state check is needed.
        cardFightLaunch?.cancel()
        CardFightReadyManger.getInstance().stopFlow()
        CardFightingManger.getInstance().stopFlow()
        // The guide records the cancelled battle only while it is still unfinished.
        if (!NewGuideManger.getInstance().isCompleteGuide()) {
            NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_CARD_BATTLE_CANCEL)
        }
    }
}
