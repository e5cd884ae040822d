package com.renberia.app.bean.account

/**
 * Tells whether a rule can be used now, with text to show.
 */
data class RuleStatusDTO(
    val available: Boolean,
    val hintText: String
)
