/*
 * Immutable task record holding progress toward a target, status, reward amounts and completion
 * counters.
 */
package com.renberia.lib.bean.engagement

data class TaskInfo(
    val taskId: Int,
    val name: String, // 任务名称
    val requirement: String,
    val target: Int,
    val progress: Int,
    val status: Int,
    val exp: Int,
    val vip: Int,
    val bookCurrency: Int,
    val finishTimes: Int,
    val receiveTimes: Int,
    val rewardTimes: Int,
    val todayFinishTimes: Int,
    val repeats: Int,
    val energy: Int,
    val crystal: Int,
    val jump: Int,
) {
    /**
     * Replaces the generated data-class toString only to wrap name and requirement in single
     * quotes; equals and hashCode stay generated.
     */
    override fun toString(): String {
        // Kept in sync by hand: a new constructor field will not appear here unless it is added to
        // this string.
        return "TaskInfo(taskId=$taskId, name='$name', requirement='$requirement', target=$target, " +
            "progress=$progress, status=$status, exp=$exp, vip=$vip, bookCurrency=$bookCurrency, " +
            "finishTimes=$finishTimes, receiveTimes=$receiveTimes, rewardTimes=$rewardTimes, " +
            "todayFinishTimes=$todayFinishTimes, repeats=$repeats, energy=$energy, crystal=$crystal, jump=$jump)"
    }
}
