/*
 * Starts the attack result display with TURN_OVER and an empty text.
 */
package com.renberia.app.module.fight.manger.flow

import com.renberia.app.bean.fight.DamageRateType

fun CardFightingManger.playAttackFailedUi() {
    cardFightUIControl?.startAttackResult(DamageRateType.TURN_OVER, "")
}
