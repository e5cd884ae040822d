/*
 * Exposes queryBannerData as a suspend extension, returning its nullable list unchanged.
 */
package com.renberia.app.module.main.newhome.discover

import com.renberia.app.bean.config.TopBannerItem

suspend fun DiscoverViewModel.discoverBanner(): List<TopBannerItem>? {
    return queryBannerData()
}
