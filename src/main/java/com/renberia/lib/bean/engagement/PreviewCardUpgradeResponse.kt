package com.renberia.lib.bean.engagement

//预览卡牌升级时 返回实体类
data class PreviewCardUpgradeResponse(
    val currentCardNum: Int,
    val currentStarLevel: Int,
    val targetStarLevel: Int,
    val maxStarLevel: Int,
    val currentStarLevelConfigCharm: Int,
    val targetStarLevelConfigCharm: Int,
    val targetStarLevelConfigUpgradeCostCardNum: Int
)
