package com.renberia.app.bean.account

import com.renberia.app.bean.fight.UserValuePair

/**
 * Outcome of one exchange: the source and target user values after it.
 */
data class GeneralUserValueExchangeResultDTO(
    val sourceCurrentValuePair: UserValuePair,
    val targetCurrentValuePair: UserValuePair
)
