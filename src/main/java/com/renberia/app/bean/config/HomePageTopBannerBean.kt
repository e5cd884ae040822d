/*
 * Holds two non-null strings, novel and banner.
 */
package com.renberia.app.bean.config

data class HomePageTopBannerBean(
    val novel: String,
    val banner: String
)
