/*
 * Wraps a single integer in the data field.
 */
package com.renberia.app.bean.config

data class ConfigBean(
    val data: Int
)
