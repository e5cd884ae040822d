package com.renberia.app.module.version

/**
 * 水晶兑换结果
 *
 * @param crystal 兑换水晶数量
 * @param bookCurrency  兑换获得钻石
 */
data class CrystalConversion(
    val crystal:Int,
    val bookCurrency:Int,
)
