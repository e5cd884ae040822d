package com.renberia.lib.bean.engagement

/**
 * 签到单个格子奖励
 **/
data class OneSlotRewardDTO(
    val vipDuration: Long,
    val exp: Long,
    val crystal: Long,
    val bookCurrency: Long
)
