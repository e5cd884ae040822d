/*
 * Shared singleton that settles a finished fight by reading its in-game action result and logging
 * when the result reports a win. It keeps no state between calls.
 */
package com.renberia.app.module.fight.manger.flow

import com.dravavio.tool.utils.LogUtils
import com.renberia.app.module.fight.CardFightingData

class CardFightResultManger {

    companion object {
        private val instance = CardFightResultManger()
        fun getInstance(): CardFightResultManger {
            return instance
        }
    }

    val TAG = "CardFightResultManger"

    fun settle(cardFightingData: CardFightingData) {
        // The !! throws NullPointerException when inGameResponse is null, so only data from a
        // completed fight may be passed in.
        val inGameResponse = cardFightingData.inGameResponse!!
        val actionResult = inGameResponse.actionResult
        if (actionResult?.win == true) {
            LogUtils.i(TAG, "通关")
        }
    }

}
