package com.renberia.lib.bean.engagement

/**
 * A work the user marked as a favourite.
 */
data class FavouriteWorkInfo(
    val workName: String,
    val image: String?,
    val labels: List<String>,
    val workEndingFinished: Boolean
)
