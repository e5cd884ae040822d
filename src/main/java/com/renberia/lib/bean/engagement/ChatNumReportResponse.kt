package com.renberia.lib.bean.engagement

/**
 * desc   : 请求ai次数
 */

data class ChatNumReportResponse(
    val userChatNum: Int,
    val showAd: Boolean,
    val adChatNum: Int,
    val adCycleChatNum: Int
)
