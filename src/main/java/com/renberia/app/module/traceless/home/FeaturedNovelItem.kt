/*
 * One featured novel from the API response; each one becomes the recommend field of one list row.
 */
package com.renberia.app.module.traceless.home

data class FeaturedNovelItem(
    val tag: String,
    val name: String,
    val cover: String,
    val author: String,
    val bk_cover: String,
    val category: String,
    val description: String,
    val published_time: String
)
