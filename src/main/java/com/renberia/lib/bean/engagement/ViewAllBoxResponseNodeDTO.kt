/*
 * Pairs one box level type code with its amount, both held as Int.
 */
package com.renberia.lib.bean.engagement

data class ViewAllBoxResponseNodeDTO(
        val boxLevelTypeCode: Int,
        val amount: Int
)
