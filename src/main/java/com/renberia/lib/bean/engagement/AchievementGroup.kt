package com.renberia.lib.bean.engagement

/**
 * AchievementGroup
 */
data class AchievementGroup(
    val groupName: String,
    val proceed: Int,
    val taskTotal: Int,
    val nowTask: AchievementTask?,
    val tasks: MutableList<AchievementTask>
)
