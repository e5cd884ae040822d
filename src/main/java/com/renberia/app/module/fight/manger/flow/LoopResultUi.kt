/*
 * Reports the fight data's game response to the listener as the fight result; inGameResponse must
 * not be null.
 */
package com.renberia.app.module.fight.manger.flow

import com.renberia.app.module.fight.CardFightingData

fun CardFightingManger.loopResultUi(cardFightingData: CardFightingData) {
    onCardFightingListener?.onFightResult(cardFightingData.inGameResponse!!)
}
