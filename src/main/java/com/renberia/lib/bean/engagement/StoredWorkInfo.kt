package com.renberia.lib.bean.engagement

/**
 * A work the user has played.
 */
data class StoredWorkInfo(
    val workName: String,
    val image: String?,
    val labels: List<String>,
    val workEndingFinished: Boolean
)
