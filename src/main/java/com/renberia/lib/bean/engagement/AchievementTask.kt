/*
 * Holds one achievement task as a data class: its group, rewards (book currency, experience, VIP
 * level, crystal), requirement, target and progress, finish and claim counts, and a jump value.
 * Only status is a var, so it can be changed on an existing instance. Because status is a
 * constructor property, changing it also changes equals and hashCode, which matters if a task is
 * stored as a set element or map key.
 */
package com.renberia.lib.bean.engagement

/**
 * AchievementTask
 */
data class AchievementTask(
                           //	所属分组
                           val group: String,
                           // 完成时间
                           val finishTime: Long,
                           // 成就Id
                           val taskId: Int,
                           // 成就名称
                           val name: String,
                           // 书币奖励
                           val bookCurrency: Int,
                           // 任务要求
                           val requirement: String,
                           // 任务目标
                           val target: Int,
                           // 任务进度
                           val progress: Int,
                           // 任务状态
                           var status: Int,
                           // 经验奖励
                           val exp: Int,
                           // VIP等级奖励
                           val vip: Int,
                           // 总完成次数
                           val finishTimes: Int,
                           // 总领取次数
                           val receiveTimes: Int,
                           //可领取次数
                           val rewardTimes: Int,
                           // 水晶奖励
                           val crystal: Int,
                           // 跳转信息
                           val jump: Int
) {
    /**
     * Replaces the generated toString so that group, name and requirement appear in single quotes.
     * Since it is written by hand, a property added to the constructor must also be added here to
     * be printed.
     */
    override fun toString(): String {
        return "AchievementTask(group='$group', finishTime=$finishTime, taskId=$taskId, name='$name', " +
                "bookCurrency=$bookCurrency, requirement='$requirement', target=$target, progress=$progress, " +
                "status=$status, exp=$exp, vip=$vip, finishTimes=$finishTimes, receiveTimes=$receiveTimes, " +
                "rewardTimes=$rewardTimes, crystal=$crystal, jump=$jump)"
    }
}
