/*
 * Starts the attack result display with NONE and an empty text.
 */
package com.renberia.app.module.fight.manger.flow

import com.renberia.app.bean.fight.DamageRateType

fun CardFightingManger.playAttackMissUi() {
    cardFightUIControl?.startAttackResult(DamageRateType.NONE, "")
}
