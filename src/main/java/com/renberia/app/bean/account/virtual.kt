package com.renberia.app.bean.account

class virtual {
}

/**
 * A coupon of the user; state 1 is usable, vipDuration is the card time (minutes) it applies to.
 */
data class UserVirtualCertConn(
    val id: Long = 0,
    val name: String? = null,
    val amount: Float = 0f,
    val state: Int = 0,
    val vipDuration: Long = 0
)

data class CertsResponse(val certs: List<UserVirtualCertConn>? = null)

enum class CurrencyType(val value: Int) {
    SHUBI(1)
}

enum class TradeType(val value: Int) {
    ACQUIRE(1),
    SPEND(2)
}

/**
 * One trade of a currency; tradeType 1 is a gain, sourceType a DiamondSourceType value.
 */
data class TradeRecord(
    val sourceType: String? = null,
    val createTime: Long = 0,
    val tradeType: Int = 0,
    val amount: Int = 0,
    val title: String? = null,
    val subTitle: String? = null
)

data class TradeResponse(val currencyTrades: CurrencyTrades = CurrencyTrades()) {
    data class CurrencyTrades(val records: List<TradeRecord> = emptyList())
}

class CurrencySettingResponse

/**
 * An exchange or reward rule: sourceValue diamonds give targetValue of the target.
 */
data class Reward(
    val id: String? = null,
    val type: String? = null,
    val sourceValue: Int = 0,
    val targetValue: Int = 0
)

data class CrystalSettingResponse(val rewards: List<Reward> = emptyList())

data class RewardResponse(val crystal: Int = 0, val bookCurrency: Int = 0, val vip: Int = 0)
