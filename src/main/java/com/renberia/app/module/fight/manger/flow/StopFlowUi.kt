package com.renberia.app.module.fight.manger.flow

/**
 * Hides the fight UI countdown, and does nothing when cardFightUIControl is null.
 */
internal fun CardFightingManger.stopFlowUi() {
    cardFightUIControl?.hideCountDown()
}
