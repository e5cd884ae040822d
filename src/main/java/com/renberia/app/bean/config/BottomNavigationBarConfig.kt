/*
 * Holds the mutable list of menu items that makes up a bottom navigation bar config.
 */
package com.renberia.app.bean.config

data class BottomNavigationBarConfig(
    var menuItems:MutableList<BottomNavigationMenuItem>
)
