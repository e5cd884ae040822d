/*
 * Shows the attack buff for the action result's damage rate type, if a UI control exists.
 */
package com.renberia.app.module.fight.manger.flow

import com.renberia.app.bean.fight.ActionResultResponse

fun CardFightingManger.showAttackEffectUi(actionResult: ActionResultResponse) {
    cardFightUIControl?.showAttackBuff(actionResult.damageRateType)
}
