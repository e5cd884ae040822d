package com.renberia.app.bean.account

class weal {
}

/**
 * A welfare task; status is 0 locked, 1 to be claimed, 2 claimed; target is in seconds.
 */
data class Task(
    val taskId: Long = 0,
    val name: String? = null,
    val requirement: String? = null,
    val source: String? = null,
    val bookCurrency: Int = 0,
    val vip: Int = 0,
    val crystal: Int = 0,
    val allowFinish: Boolean = false,
    val jump: Int = 0,
    val status: Int = 0,
    val target: Int = 0
)

/**
 * A read-time step and the video task that doubles it.
 */
data class ReadTask(val readTask: Task = Task(), val videTask: Task = Task())

data class WelfareReadTask(
    val name: String? = null,
    val requirement: String? = null,
    val maxBookCurrency: Int = 0,
    val progress: Int = 0,
    val tasks: List<ReadTask> = emptyList()
)

/**
 * A row of the welfare list: type 0 shows tasks, any other type the read-time ladder.
 */
data class DailyBenefit(
    val type: Int = 0,
    val tasks: Task? = null,
    val welfareReadTask: WelfareReadTask? = null
)
