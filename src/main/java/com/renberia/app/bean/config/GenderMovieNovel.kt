/*
 * Groups four MovieNovelItem values under the fields 第一张, 第二张, 第三张 and 第四张.
 */
package com.renberia.app.bean.config

data class GenderMovieNovel(
    val 第一张: MovieNovelItem,
    val 第二张: MovieNovelItem,
    val 第三张: MovieNovelItem,
    val 第四张: MovieNovelItem
)
