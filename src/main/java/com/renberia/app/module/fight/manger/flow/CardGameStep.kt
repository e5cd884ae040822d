package com.renberia.app.module.fight.manger.flow

import com.renberia.app.module.fight.CardFightingData

internal suspend fun CardFightingManger.cardGameStep() {
    // A new CardFightingData per step, so no fight state carries over between games.
    val fightingData = CardFightingData()
    cardGameLoop(fightingData)
}
