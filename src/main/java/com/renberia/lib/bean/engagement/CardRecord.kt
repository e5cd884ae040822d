package com.renberia.lib.bean.engagement

/**
 * CardRecord
 */
data class CardRecord(
    val method: String,
    val times: String,
    val powerValue: Long,
    val takeType: Int,
    val createTime: Long,
    val costDiamond: Long
)
