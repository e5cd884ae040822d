package com.renberia.app.manager.config.bean

/**
 * Start and end times are kept as raw strings, and nothing here parses or compares them. The
 * values in data are untyped.
 */
data class ActivityCenterBean(
    val image: String,
    val type: Int,//活动类型
    val action: String,//活动跳转地址
    val order: Int,//排序
    val display_start_time: String,//开始时间
    val display_over_time: String,//结束时间
    val data: Map<String, Any>,
    val name: String//活动名称
)
