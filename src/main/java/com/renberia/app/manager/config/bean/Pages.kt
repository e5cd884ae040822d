/*
 * One config page: an image URL and an integer function code, which defaults to 0.
 */
package com.renberia.app.manager.config.bean

data class Pages(
    val imgUrl: String? = null,
    val imgFunction: Int = 0
)
