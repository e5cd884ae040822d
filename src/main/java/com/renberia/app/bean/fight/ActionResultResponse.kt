/*
 * Holds the result of one fight action: damage, weakness hit type, game-over and win flags, and
 * gained user values, which may be null.
 */
package com.renberia.app.bean.fight

/**
 * 动作结果响应
 */
data class ActionResultResponse(
    val damage: Int,
    val optionText: String?,
    var damageRateType: DamageRateType,
    val gameOver: Boolean,
    val win: Boolean,
    val gainUserValueMap: Map<String, Int>?,
) {
    override fun toString(): String {
        // Prints the gained values under the label gainBoxMap.
        return "ActionResultResponse(damage=$damage, optionText=$optionText, damageRateType=$damageRateType, gameOver=$gameOver, win=$win, gainBoxMap=$gainUserValueMap)"
    }
}
