/*
 * Carries crystal and bookCurrency as Long, unlike the Int fields in RewardInfo.
 */
package com.renberia.lib.bean.engagement

data class SignInV21TakeRewardFrontendResponseDTO(
    val crystal: Long,
    val bookCurrency: Long
)
