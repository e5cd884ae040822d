package com.renberia.lib.bean.engagement

/**
 * The user's sign-in state.
 */
data class SignInQueryFrontendResponseDTO(
    val todayHasSigned: Boolean?,
    val accumulatedCount: Int?
)
