package com.renberia.lib.bean.engagement

import java.io.Serializable

/**
 * A box earned in a work; state 2 means it can be opened.
 */
data class UserBoxProcessRecord(
    val id: String,
    val state: Int,
    val boxLevelId: Int,
    val powerValue: Long
) : Serializable
