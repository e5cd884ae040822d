package com.renberia.app.module.fight.manger.flow

fun CardFightingManger.hideAttackBuff() {
    // Does nothing while no UI control is attached.
    cardFightUIControl?.hideAttackBuff()
}
