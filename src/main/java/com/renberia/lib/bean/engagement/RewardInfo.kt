/*
 * Reward amounts as non-null Ints; only audioUrl and videoUrl may be null.
 */
package com.renberia.lib.bean.engagement

data class RewardInfo (
    val audioUrl: String?,
    val videoUrl: String?,
    val exp: Int,
    val vip: Int,
    val bookCurrency: Int,
    val crystal: Int,
    val energy: Int
)
