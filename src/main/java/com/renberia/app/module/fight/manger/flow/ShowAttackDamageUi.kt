/*
 * Starts the attack result display with the action result's damage rate type and option text.
 */
package com.renberia.app.module.fight.manger.flow

import com.renberia.app.bean.fight.ActionResultResponse

fun CardFightingManger.showAttackDamageUi(actionResult: ActionResultResponse) {
    cardFightUIControl?.startAttackResult(actionResult.damageRateType, actionResult.optionText)
}
