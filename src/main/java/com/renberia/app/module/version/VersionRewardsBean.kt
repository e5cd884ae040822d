package com.renberia.app.module.version

/**
 * 版本更新返回参数
 *
 */
data class VersionRewardsBean(
 val bookCurrency:Int?,//奖励免广告
 val crystalConversion:CrystalConversion?,//转换水晶
 val conversionBoxResult:ConversionBoxResult?//兑换宝箱
)
