package com.renberia.app.bean.energy

/**
 * 弹窗
 */
data class PopupChatLogicResult(
    // 弹窗链接
    val popUpUrl: String?,
)
