/*
 * Describes one bottom navigation menu item: id, type, title, two icon URLs, an optional chanel
 * list and a url that defaults to null.
 */
package com.renberia.app.bean.config

data class BottomNavigationMenuItem(
    val id: String,
    val type: String,
    val title: String,
    val icon_url: String,
    val choose_icon_url: String,
    val chanel: List<String>?,
    val url:String? = null
)
