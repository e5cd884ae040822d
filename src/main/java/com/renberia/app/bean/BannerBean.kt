package com.renberia.app.bean

/**
 * A config-centre carousel: pages by tag (a channel, "缺省" as the fallback, or one per sex), each
 * with its images and what a tap on each opens.
 */
data class BannerBean(val cycleScrollView: CycleScrollView?) {
    data class CycleScrollView(val pages: List<Page>?)

    data class Page(val tag: String?, val subPage: List<SubPage>?)

    data class SubPage(val img: String?, val imgFunctionAppendix: String?)
}
