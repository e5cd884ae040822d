/*
 * Config for a scroll view of pages, each with an image URL and a function string; every field
 * defaults to null.
 */
package com.renberia.app.manager.config.bean

data class ActivityCycleConfigBean(
    val activityCycleScrollView: ActivityCycleScrollView? = null
) {
    data class ActivityCycleScrollView(
        val pages: List<Pages>? = null
    )

    data class Pages(
        val imgUrl: String? = null,
        val imgFunction: String? = null
    )
}
