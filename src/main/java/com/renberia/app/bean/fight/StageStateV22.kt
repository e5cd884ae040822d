/*
 * Stage state with star ratings; LOCKED sits mid-list, so ordinal order isn't progress order.
 */
package com.renberia.app.bean.fight

/**
 * 带星级的关卡状态
 */
enum class StageStateV22 {
    UNLOCKED_NO_STAR,
    UNLOCKED_0_STAR,
    LOCKED,         // 未解锁
    UNLOCKED_1_STAR,
    UNLOCKED_2_STAR,
    UNLOCKED_3_STAR
}
