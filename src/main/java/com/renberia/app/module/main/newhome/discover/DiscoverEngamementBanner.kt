/*
 * Exposes queryEngamementBanner as a suspend extension on DiscoverViewModel, returning its result
 * unchanged.
 */
package com.renberia.app.module.main.newhome.discover

import com.renberia.app.manager.config.bean.ActivityCenterBean

suspend fun DiscoverViewModel.discoverEngamementBanner(): List<ActivityCenterBean> {
    return queryEngamementBanner()
}
