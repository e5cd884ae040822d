/*
 * Wraps a nullable list of Pages, null when the config gives none.
 */
package com.renberia.app.manager.config.bean

data class PaymentWorkUnlockListView(
    val pages: List<Pages>? = null
)
