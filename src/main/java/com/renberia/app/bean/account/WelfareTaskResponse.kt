package com.renberia.app.bean.account

/**
 * Welfare page content: a title, daily tasks, the read-time ladder, and the invite-friends task.
 */
data class WelfareTaskResponse(
    val title: String,
    val tasks: List<Task>,
    val welfareReadTask: WelfareReadTask,
    val inviteFriendsTask: Task
)
