/*
 * Pairs an amount with its prop percentage for one drop case.
 */
package com.renberia.lib.bean.engagement

data class AmountDropCaseDTO(
    val amount: Int,

    val propPercentage: Int
)
