package com.renberia.lib.bean.engagement

//卡牌PK对战，返回数据类
data class PKResponse(
    val win: Boolean,
    val title: String,
    val label: String,
    val self: UserData,
    val opponent: UserData,
    val boxLevel: Int,
    val box: Int
)
