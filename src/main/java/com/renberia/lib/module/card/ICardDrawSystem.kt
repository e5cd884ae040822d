/*
 * Declares a suspending card-draw contract whose calls yield a CardDeck, the user's card record,
 * or cards filtered by a rarity string. The companion holds constants shared by callers for sort
 * order, sex type, rarity strings and star bounds.
 */
package com.renberia.lib.module.card

import com.renberia.lib.bean.card.Card
import com.renberia.lib.bean.card.CardDeck
import com.renberia.lib.bean.engagement.UserCardRecordResponse

interface ICardDrawSystem {

    /**
     * 排序方式(0: 等级顺序 1:稀有度顺序)
     */
    companion object {
        /**按照等级排 */
        const val SORT_STAR = 0
        /**按照稀有度排 */
        const val SORT_RARE = 1
        /**
         * SORT_LEVE and SORT_TIME reuse the values 0 and 1 of SORT_STAR and SORT_RARE, so an Int
         * alone cannot tell the pairs apart.
         */
        const val SORT_LEVE = 0
        const val SORT_TIME = 1
        /** 男为0 */
        const val SEX_TYPE_MAN = 0
        /** 女为1 */
        const val SEX_TYPE_WOMAN = 1
        /** 男女都有为2 */
        const val SEX_TYPE_ALL = 2

        //过滤的稀有度
        const val RARITY_SR = "SR"
        const val RARITY_SSR = "SSR"
        const val RARITY_R = "R"
        const val RARITY_N = "N"

        /**
         * Star bounds of 2 and 10; nothing in this interface enforces them.
         */
        const val MIN_STARS = 2
        const val MAX_STARS = 10
    }

    /**
     * 抽卡, 1次
     */
    suspend fun drawSingleCard(): CardDeck
    /**
     * 十连
     */
    suspend fun drawTenCards(): CardDeck
    /**
     * 卡包
     */
    suspend fun requestUserCards(): UserCardRecordResponse

    /**
     * 获取特定稀有度的卡牌
     * @param rarity RARITY_N | RARITY_SSR | RARITY_SR | RARITY_R
     */
    suspend fun getUserCardRarity(rarity: String): List<Card>

}
