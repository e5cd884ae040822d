/*
 * Refreshes the attacking display with the latest text in the shared reference.
 */
package com.renberia.app.module.fight.manger.flow

import kotlin.jvm.internal.Ref

fun CardFightingManger.updateAsrResult(fetchAsrText: Ref.ObjectRef<String>) {
    cardFightUIControl?.showAttacking(fetchAsrText.element)
}
