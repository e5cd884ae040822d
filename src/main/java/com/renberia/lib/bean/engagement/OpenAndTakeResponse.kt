/*
 * Wraps the OpenAndTakeResult entries in a list that holders can modify.
 */
package com.renberia.lib.bean.engagement

data class OpenAndTakeResponse(
    val takeResults: MutableList<OpenAndTakeResult>
)
