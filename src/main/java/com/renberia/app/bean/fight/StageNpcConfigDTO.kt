package com.renberia.app.bean.fight

/**
 * 关卡npc配置
 */
data class StageNpcConfigDTO(
    val name: String,
    val starterHp: Int,
    val npcImageUrl: String,                 // 立绘
    val npcInGameImageUrl: String            // 游戏内图片
)
