/*
 * Lists the three states OneDayRewardDTO.state can hold for one day's reward.
 */
package com.renberia.lib.bean.engagement

enum class OneDayRewardState {
    HAS_TAKEN,
    CAN_TAKE,
    CAN_NOT_TAKE
}
