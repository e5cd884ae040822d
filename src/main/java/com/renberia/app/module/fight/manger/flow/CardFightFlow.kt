/*
 * Runs a card fight as a chain of suspending steps, each handing data to a shared singleton,
 * opening a screen and waiting for it. readyCardFight switches the speech recognizer, stores the
 * stage and opens the ready screen, then suspends until the ready singleton resumes it with the
 * player's selection. fightingCard does the same with the fighting singleton and screen, and
 * resultCardFight settles the outcome and saves progress on a win. The steps expect the order
 * ready, fighting, result, and stopFlow clears the pending ready state.
 */
package com.renberia.app.module.fight.manger.flow

import android.content.Context
import android.content.Intent
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.bean.fight.StageConfigDTO
import com.renberia.app.module.fight.CardFightReadyData
import com.renberia.app.module.fight.CardFightingData
import com.renberia.app.module.fight.fight.CardFightingActivity
import com.renberia.app.module.fight.ready.CardFightReadyActivity
import com.renberia.qiwuvoice.asr.QiWuAsrManager

class CardFightFlow {


    suspend fun readyCardFight(context: Context, level: StageConfigDTO): CardFightReadyData {
        // 替换ASR
        QiWuAsrManager.getInstance().changeAsr("xunfei")
        // The stage is stored before the screen is started, so it is in place whenever the ready
        // screen asks the singleton for it.
        CardFightReadyManger.getInstance().setStageConfigDTO(level)
        val intent = Intent(context, CardFightReadyActivity::class.java)
        // NEW_TASK lets the activity start from a Context that is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return CardFightReadyManger.getInstance().awaitReadyListener()
    }

    suspend fun fightingCard(context: Context, cardFightReadyData: CardFightReadyData): CardFightingData {
        CardFightingManger.getInstance().setReadyData(cardFightReadyData)
        val intent = Intent(context, CardFightingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return CardFightingManger.getInstance().awaitFightingListener()
    }

    fun resultCardFight(cardFightingData: CardFightingData, customs: Int) {
        CardFightResultManger.getInstance().settle(cardFightingData)
        // A missing inGameResponse or actionResult counts as no win, but settle on the line above
        // uses !! and throws on a null inGameResponse before this check runs.
        val actionResult = cardFightingData.inGameResponse?.actionResult
        if (actionResult?.win == true) {
            SPUtils.getInstance().put("customs", customs)
        }
    }

    fun stopFlow() {
        CardFightReadyManger.getInstance().stopFlow()
    }

}
