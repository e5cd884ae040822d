package com.renberia.lib.bean.engagement

/**
 * Rewards taken for a day of signing in.
 */
data class SignInTakeRewardFrontendResponseDTO(val crystal: Int, val vipDuration: Int, val experience: Int)
