package com.renberia.app.bean.engagement

/**
 * One day of the sign-in calendar: claimState 0 not yet, 1 can be claimed, 2 claimed; a
 * vipDuration above 0 is a VIP day card, else the crystal amount.
 */
data class SignInRewardBean(
    val indexDay: Int = 0,
    val vipDuration: Int = 0,
    val crystal: Int = 0,
    val claimState: Int = 0
) {
    var fistClaim: Boolean = false
}
