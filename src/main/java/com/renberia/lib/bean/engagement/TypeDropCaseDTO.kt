/*
 * Drop case for one type code, with a percentage and amount cases.
 */
package com.renberia.lib.bean.engagement

data class TypeDropCaseDTO(
    val typeCode: Int,
    val propPercentage: Int,
    val amountCase: List<AmountDropCaseDTO>
)
