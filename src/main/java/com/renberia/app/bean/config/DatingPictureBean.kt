/*
 * Pairs an integer type with five image strings, image1 through image5.
 */
package com.renberia.app.bean.config

data class DatingPictureBean(
    val type: Int,
    val image1: String,
    val image2: String,
    val image3: String,
    val image4: String,
    val image5: String
)
