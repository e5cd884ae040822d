package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.lib.bean.engagement.ChatNumReportResponse

/**
 * 记录对话（次数）TypeToken
 */
class ReportChatNumTypeToken : TypeToken<ChatNumReportResponse>() {

}
