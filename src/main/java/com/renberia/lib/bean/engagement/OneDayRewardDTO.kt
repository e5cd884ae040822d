package com.renberia.lib.bean.engagement

/**
 * desc   : 日奖励信息
 */
//第几天的奖励是什么
data class OneDayRewardDTO(
    val count: Int,
    val state: OneDayRewardState, //已领取 / 可领取 / 未到天数
    val allSlotReward: AllSlotRewardDTO,
)
