/*
 * Keeps separate mutable lists of TopBannerItem for male and female.
 */
package com.renberia.app.bean.config

data class HomePageTopBanner(
    val male:MutableList<TopBannerItem>,
    val female:MutableList<TopBannerItem>
)
