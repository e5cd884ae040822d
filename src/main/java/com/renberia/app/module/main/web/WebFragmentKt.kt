/*
 * Reads the "url" argument; null without arguments or that key.
 */
@file:JvmName("WebFragmentKt")

package com.renberia.app.module.main.web

private fun WebFragment.getS(): String? {
    return arguments?.getString("url")
}
