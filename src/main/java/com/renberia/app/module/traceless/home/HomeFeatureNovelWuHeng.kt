/*
 * Featured-novel response: a section title and the novels shown beneath it.
 */
package com.renberia.app.module.traceless.home

data class HomeFeatureNovelWuHeng(
    val novel: List<FeaturedNovelItem>,
    val title: String
)
