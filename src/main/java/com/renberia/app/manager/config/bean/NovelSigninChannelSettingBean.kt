/*
 * Config list of channel strings held in the field chanel, null when absent.
 */
package com.renberia.app.manager.config.bean

data class NovelSigninChannelSettingBean(
    val chanel: List<String>? = null
)
