/*
 * Starts the player speak step, passing the stage's option unlock cost.
 */
package com.renberia.app.module.fight.manger.flow

import com.renberia.app.bean.fight.InGameResponse
import com.renberia.lib.bean.card.Card

fun CardFightingManger.showUserDialog(inGameResponse: InGameResponse, cardList: ArrayList<Card>) {
    // Exceptions, such as !! failing on a null cardFightReadyData, are only printed.
    try {
        cardFightUIControl?.startPlayerSpeakStep(inGameResponse, cardList, cardFightReadyData!!.stageConfigDTO?.optionUnlockCost)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
