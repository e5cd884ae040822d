package com.renberia.app.bean.engagement

import com.renberia.lib.bean.engagement.PKCard
import com.renberia.lib.bean.engagement.UserInfo

/**
 * PK信息
 */
data class PKInfoResponse(
    // 手牌
    val cards: List<PKCard>,
    // 对手手牌
    val opponentCards: List<PKCard>,
    // 生命值
    val hp: Int,
    // 对手
    val opponent: UserInfo,
    // 自己
    val self: UserInfo,
)
