/*
 * Keeps separate read-only lists of MovieNovelItem for male and female.
 */
package com.renberia.app.bean.config

data class MovieNovelConfig(
    val male: List<MovieNovelItem>,
    val female: List<MovieNovelItem>
)
