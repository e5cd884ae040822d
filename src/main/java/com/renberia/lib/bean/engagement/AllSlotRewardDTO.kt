package com.renberia.lib.bean.engagement

/**
 * AllSlotRewardDTO
 */
data class AllSlotRewardDTO(
    val normalSlotReward: OneSlotRewardDTO?,
    val svipSlotReward: OneSlotRewardDTO?
)
