package com.renberia.app.module.story.chat.viewmodel

import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.EngagementApi
import com.renberia.lib.bean.engagement.ChatNumReportResponse

suspend fun reportChatNumTask(isTipWord: Boolean, curStoryName:String) {
    try {
        val requestAPI = QiWuService.getInstance().getRequestAPI(
            EngagementApi::class.java
        )
        // Failures are printed and swallowed, and the response is never read or returned to the
        // caller.
        val response: ChatNumReportResponse = requestAPI.reportChatNum(isTipWord,curStoryName)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
