/*
 * One row of the home list: type holds one of the companion codes, and only the field for that
 * kind of row is set.
 */
package com.renberia.app.module.traceless.home

class TracelessData {
    companion object {
        val type_banner = 0
        val type_list = 1
        val type_title = 2
        val type_function = 3
        val type_end = 4
    }

    /**
     * 不同的奇物界面，数据源就是不同字段就行
     */
    var type: Int = 0
    var banner: List<TopBannerWuHengItem>? = null
    var recommend: FeaturedNovelItem? = null
    var title: String? = null
}
