/*
 * Config holding one audio URL, null when absent.
 */
package com.renberia.app.manager.config.bean

data class AudioPageBean(
    val audioUrl: String? = null
)
