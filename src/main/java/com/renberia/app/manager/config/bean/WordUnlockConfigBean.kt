/*
 * Groups a PaymentWorkUnlockListView and a PaymentWorkInteractivepage into one data class.
 */
package com.renberia.app.manager.config.bean

data class WordUnlockConfigBean(
    val PaymentWorkUnlockListView:PaymentWorkUnlockListView,
    val PaymentWorkInteractivepage:PaymentWorkInteractivepage
)
