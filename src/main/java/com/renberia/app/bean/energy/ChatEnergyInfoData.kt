package com.renberia.app.bean.energy

/**
 * 聊天能量值数据
 */
data class ChatEnergyInfoData(
    // 聊天能量值
    val amount: Long,
    // 聊天能量值自增累积阈值
    val amountAutoGiveThreshold: Long,
    // 当前一次聊天需要消耗能量
    val chatCost: Long,
)
