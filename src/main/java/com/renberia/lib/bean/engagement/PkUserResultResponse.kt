package com.renberia.lib.bean.engagement

//卡牌,玩家对战结果，用户对战结果数据返回
data class PkUserResultResponse(
    val win: Boolean,           //是否胜利
    val boxAmount: Int,         //剩余宝箱
    val boxLevel: Int,          //剩余宝箱等级
    val rankUp: Int,            //排位分？对战结果加减分
    val bookCurrency: Int,      // 书币 ？
)
