package com.renberia.lib.bean.engagement

/**
 * CardConfigResponse
 */
data class CardConfigResponse(
    val cardId: String
)
