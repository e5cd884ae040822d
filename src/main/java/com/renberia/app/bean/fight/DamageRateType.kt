package com.renberia.app.bean.fight

/**
 * 属性克制的命中类型
 */
enum class DamageRateType {
    /**
     * Reordering these constants changes their ordinal and compareTo results.
     */
    HIGH_EFFECTIVE,     // 完全命中
    NORMAL_EFFECTIVE,   // 基本命中
    LOW_EFFECTIVE,      // 命中乏力
    VERY_LOW_EFFECTIVE, // 丝毫无力
    TURN_OVER,          // 穿透防御
    NONE,
}
