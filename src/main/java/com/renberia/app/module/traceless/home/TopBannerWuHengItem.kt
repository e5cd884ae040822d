/*
 * One top banner entry; the whole list of these fills a single banner row.
 */
package com.renberia.app.module.traceless.home

data class TopBannerWuHengItem(
    val tag: String,
    val name: String,
    val author: String,
    val banner: String,
    val bk_cover: String,
    val category: String,
    val description: String,
    val published_time: String
)
