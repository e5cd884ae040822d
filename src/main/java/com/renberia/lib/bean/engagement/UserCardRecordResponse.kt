/*
 * Holds one page of a user's card records with paging fields, collection totals and upgradeable
 * card ids.
 */
package com.renberia.lib.bean.engagement

import com.renberia.lib.bean.card.Card

data class UserCardRecordResponse(
    val cards: List<Card>,
    val pageNo: Int,
    val pageSize: Int,
    val total: Int,
    val totalPage: Int,
    val totalQuantities: Long,
    val totalCards: Long,
    val ownedCards: Long,
    // 可升级卡牌
    val upgradeableIds: List<String>,
)
