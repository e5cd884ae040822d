/*
 * Immutable record of a user's currency balances, profile images, VIP flag and energy settings.
 */
package com.renberia.lib.bean.engagement

/**
 * Only userImage may be null.
 */
data class UserInfoResponse(
    val crystal: Long,
    val exp: Long,
    val charm: Long,
    val nickName: String,
    val icon: String,
    val background: String,
    val userImage: String?,
    val vip: Boolean,
    val bookCurrency: Double,
    val interactionCurrency: Double,
    val energy: String,
    val energyAutoGiveThreshold: String,
)
