/*
 * Holds a power value, its diamond cost, button text and rule.
 */
package com.renberia.lib.bean.engagement

data class TakeDetail(
    val powerValue: Long, val costDiamond: Long, val btnText: String, val rule: String,
)
