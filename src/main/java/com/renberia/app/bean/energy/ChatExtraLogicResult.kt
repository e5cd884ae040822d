package com.renberia.app.bean.energy

/**
 * 其他逻辑返回
 */
data class ChatExtraLogicResult(
    // 当前聊天是否成功
    val chatCostSuccess: Boolean,
    // 是否允许用户发言
    val allowNextChat: Boolean,
    // 当不允许发言，提示语
    val notAllowNextChatHintText: String,
    // 聊天能量数据
    val energyInfoData: ChatEnergyInfoData,
    // 弹窗触发逻辑
    val popupChatLogicResult: PopupChatLogicResult,
)
