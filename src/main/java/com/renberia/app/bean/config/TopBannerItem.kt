package com.renberia.app.bean.config

/**
 * 首页 TopBanner 配置项。
 *
 * @param url 跳转链接
 * @param type 类型
 * @param banner 封面图地址
 * @param novel 小说名称
 */
data class TopBannerItem(
    val url: String,
    val type: Int,
    val banner: String,
    val novel: String
)
