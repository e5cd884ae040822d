package com.renberia.app.module.fight.manger.flow

internal fun CardFightingManger.hideCountDownUi() {
    // Does nothing when no UI control is attached.
    cardFightUIControl?.hideCountDown()
}
