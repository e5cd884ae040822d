package com.renberia.lib.bean.engagement

//卡牌,玩家信息 + 对手信息
data class PkUserInfoResponse(
    val cards: List<PKCard>,            //卡牌卡牌信息
    val hp: Int,                        //卡牌血量
    val opponent: UserInfo,             //对手信息
    val self: UserInfo                  //玩家信息
)
