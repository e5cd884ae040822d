package com.renberia.lib.bean.engagement

/**
 * What opening boxes gave.
 */
data class UnlockBoxResponse(
    val records: List<UserBoxUnlockRecord>
)
