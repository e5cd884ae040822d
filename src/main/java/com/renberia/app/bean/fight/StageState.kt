/*
 * Stage progress without stars: locked, unlocked, or already won.
 */
package com.renberia.app.bean.fight

/**
 * 关卡状态枚举
 */
enum class StageState {
    LOCKED,
    UNLOCKED,
    WON
}
