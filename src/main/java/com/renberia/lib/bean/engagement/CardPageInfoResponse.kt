/*
 * Holds the single and ten take details for the card page.
 */
package com.renberia.lib.bean.engagement

/**
 * CardPageInfoResponse
 */
data class CardPageInfoResponse(
    val singleTakeDetail: TakeDetail,
    val tenTakeDetail: TakeDetail
) {
    /**
     * These are body properties, so equals, hashCode, toString and copy ignore them; they stay
     * null until this class assigns them.
     */
    var advancedSingleTakeDetail: TakeDetail? = null
        private set
    var advancedTenTakeDetail: TakeDetail? = null
        private set
}
