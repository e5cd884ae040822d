/*
 * One exchange rule: its id, availability status, and the source pair converted into the target
 * pair.
 */
package com.renberia.app.bean.account

import com.renberia.app.bean.fight.UserValuePair

data class GeneralUserValueExchangeRuleDTO(
    val id: String,
    val status: RuleStatusDTO,
    val sourcePair: UserValuePair,
    val targetPair: UserValuePair
)
