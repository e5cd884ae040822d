package com.renberia.app.module.fight.manger.flow

/**
 * 钻石不足提示
 */
internal fun CardFightingManger.cardGameLoopInsufficientDiamond() {
    // Does nothing when no fight listener is registered.
    onCardFightingListener?.onInsufficientDiamond()
}
