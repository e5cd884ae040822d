/*
 * Pairs a url string with a cover string, and both are non-null.
 */
package com.renberia.app.bean.config

data class MovieNovelItem(
    val url: String,
    val cover: String
)
