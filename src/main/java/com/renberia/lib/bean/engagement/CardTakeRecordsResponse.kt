package com.renberia.lib.bean.engagement

/**
 * One page of the user's card draws.
 */
data class CardTakeRecordsResponse(
    val records: List<CardRecord>?,
    val total: Int
)
