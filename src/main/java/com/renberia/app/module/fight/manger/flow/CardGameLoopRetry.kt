/*
 * Notifies the fighting listener of insufficient diamonds, and does nothing when no listener is
 * set.
 */
package com.renberia.app.module.fight.manger.flow

/**
 * 钻石不足提示
 */
internal fun CardFightingManger.cardGameLoopRetry() {
    onCardFightingListener?.onInsufficientDiamond()
}
