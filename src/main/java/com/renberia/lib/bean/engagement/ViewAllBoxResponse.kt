/*
 * Wraps the per-level box entries as one immutable list value.
 */
package com.renberia.lib.bean.engagement

data class ViewAllBoxResponse(
        val list: List<ViewAllBoxResponseNodeDTO>
)
