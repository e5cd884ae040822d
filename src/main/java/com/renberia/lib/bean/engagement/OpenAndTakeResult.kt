/*
 * All seven fields are nullable, so any reward kind may be absent from one result.
 */
package com.renberia.lib.bean.engagement

data class OpenAndTakeResult(
    val crystal: Long?,
    val redBag: Long?,
    val bookCurrency: Long?,
    val bookCurrencyDecimal: Int?,
    val interactionCurrency: Long?,
    val couponCertName: String?,
    val discountCertName: String?
)
