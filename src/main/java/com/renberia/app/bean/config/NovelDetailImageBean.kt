package com.renberia.app.bean.config

/**
 * 作品详情页封面：作品名与图片地址
 */
data class NovelDetailImageBean(
    val name: String? = null,
    val url: String = ""
)
