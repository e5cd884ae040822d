/*
 * Immutable holder for score, level progress, rank and the pk flag; equality compares all nine
 * fields.
 */
package com.renberia.lib.bean.engagement

data class RankingResponse (
    val score: Int,
    val icon: String,
    val nickname: String,
    val nextLevel: String,
    val level: String,
    val upgradeProgress: Float,
    val nextNeedScore: Int,
    val rank: Int,
    val pk: Boolean
)
