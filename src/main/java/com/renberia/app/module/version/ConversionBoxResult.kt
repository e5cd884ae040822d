package com.renberia.app.module.version

/**
 * 兑换宝箱结果
 *
 * @param totalDiamond 总共获得钻石数量
 *
 */
data class ConversionBoxResult(
    val totalDiamond:Int
)
