/*
 * Hides the countdown through the fight UI control, and does nothing when the control is null.
 */
package com.renberia.app.module.fight.manger.flow

/**
 * 隐藏倒计时
 */
internal fun CardFightingManger.boutAttackStartUi() {
    cardFightUIControl?.hideCountDown()
}
