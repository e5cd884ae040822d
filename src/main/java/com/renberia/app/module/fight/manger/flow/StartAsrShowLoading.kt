/*
 * Shows the attacking state with the text currently held in the shared reference.
 */
package com.renberia.app.module.fight.manger.flow

import kotlin.jvm.internal.Ref

fun CardFightingManger.startAsrShowLoading(fetchAsrText: Ref.ObjectRef<String>) {
    cardFightUIControl?.showAttacking(fetchAsrText.element)
}
