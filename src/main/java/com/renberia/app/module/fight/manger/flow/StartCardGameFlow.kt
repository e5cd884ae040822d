package com.renberia.app.module.fight.manger.flow

import com.renberia.app.module.fight.CardFightingData

/**
 * Runs cardGameLoop with a new CardFightingData, so each game starts from fresh data.
 */
internal suspend fun CardFightingManger.startCardGameFlow() {
    val fightingData = CardFightingData()
    cardGameLoop(fightingData)
}
