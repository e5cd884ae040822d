/*
 * Two config feature switches; each is nullable, so null means unset rather than false.
 */
package com.renberia.app.manager.config.bean

data class FunctionSwitchBean(
    val visitorPayBindingSwitch: Boolean? = null,
    val worksListMemorySwitch: WorksListMemorySwitch? = null
) {
    data class WorksListMemorySwitch(
        val memorySwitch: Boolean? = null
    )
}
