/*
 * Hides the attack buff display; does nothing without a UI control.
 */
package com.renberia.app.module.fight.manger.flow

fun CardFightingManger.hideAttackDamageUi() {
    cardFightUIControl?.hideAttackBuff()
}
