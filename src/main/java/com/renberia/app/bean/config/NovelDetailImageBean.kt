package com.renberia.app.bean.config

/**
 * The cover shown on a work's detail page, by work name.
 */
data class NovelDetailImageBean(val name: String, val url: String)
