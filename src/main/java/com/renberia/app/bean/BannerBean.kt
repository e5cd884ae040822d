package com.renberia.app.bean

/**
 * 轮播配置：按 tag 分页，每页若干子项（图片与其附带的参数，如作品名）
 */
data class BannerBean(
    val cycleScrollView: CycleScrollView? = null
) {
    data class CycleScrollView(
        val pages: List<Page>? = null
    )

    data class Page(
        val tag: String? = null,
        val subPage: List<SubPage>? = null
    )

    data class SubPage(
        val img: String? = null,
        val imgFunctionAppendix: String? = null
    )
}
