/*
 * Holds a read-only List of Pages values in the pages property.
 */
package com.renberia.app.manager.config.bean

data class PaymentWorkInteractivepage(
    val pages:List<Pages>
)
