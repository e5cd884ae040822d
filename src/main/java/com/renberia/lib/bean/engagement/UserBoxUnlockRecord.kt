package com.renberia.lib.bean.engagement

import java.io.Serializable

/**
 * The reward of one opened box: rewardTypeId 1 crystal, 2 diamond, 3 interaction coin, 4 coupon,
 * 5 discount.
 */
data class UserBoxUnlockRecord(
    val rewardTypeId: Int,
    val powerValue: Long,
    val bookCurrency: Long,
    val interactionCurrency: Long,
    val couponCertName: String?,
    val discountCertName: String?,
    val userCouponAmount: Long,
    val userDiscountAmount: Long
) : Serializable
