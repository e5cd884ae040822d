package com.renberia.lib.bean.engagement

/**
 * desc   : 骰子响应体
 */
data class Moves(
    // 本次骰子走过的格子
    val moves: List<String>
)
