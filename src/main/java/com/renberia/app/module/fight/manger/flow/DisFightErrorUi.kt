/*
 * Reports a null fight result to the fighting listener, if one is set.
 */
package com.renberia.app.module.fight.manger.flow

internal fun CardFightingManger.disFightErrorUi() {
    onCardFightingListener?.onFightResult(null)
}
