package com.renberia.app.module.pay

/**
 * The goods of a skill (the VIP cards) with their prices; also the pay node of a story reply.
 */
class SkillPayData {
    var skillId: String = ""
    var skillTypeId: String = ""
    var isNeedPay: Boolean = false
    var isSubscribed: Boolean = false
    var mergedSkillPrice: List<MergedSkillPrices> = emptyList()

    /** The same list as [mergedSkillPrice]. */
    var mergedSkillPrices: List<MergedSkillPrices>
        get() = mergedSkillPrice
        set(value) {
            mergedSkillPrice = value
        }

    /**
     * One card: cardTime in minutes, prices in yuan, bookCurrency the diamonds it gives.
     */
    data class MergedSkillPrices(
        var cardName: String = "",
        var cardTime: String = "",
        var price: String = "0",
        var originalPrice: String = "0",
        var isSupportSub: Boolean = false,
        var order: Int = 0,
        var subOrder: Int = 0,
        var subPrice: Double = 0.0,
        var subFirstPrice: Double = 0.0,
        var bookCurrency: Int = 0
    )
}
