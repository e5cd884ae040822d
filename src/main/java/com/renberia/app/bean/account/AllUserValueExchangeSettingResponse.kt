/*
 * Response listing all user-value exchange rules, each with status and value pairs.
 */
package com.renberia.app.bean.account

data class AllUserValueExchangeSettingResponse(
    val exchangeRules: List<GeneralUserValueExchangeRuleDTO>
)
