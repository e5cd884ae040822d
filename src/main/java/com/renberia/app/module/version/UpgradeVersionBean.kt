package com.renberia.app.module.version

/**
 * 各渠道的最新版本信息，appkey 为渠道号
 */
data class UpgradeVersionBean(
    var appkey: String? = null,
    var version: String? = null,
    var size: String? = null,
    var msg: String? = null,
    var reward: String? = null,
    var is_force: String? = null
)
