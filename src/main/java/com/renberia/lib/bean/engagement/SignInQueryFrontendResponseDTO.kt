package com.renberia.lib.bean.engagement

/**
 * The user's sign-in state, and the reward of each day of the cycle (state 0 not yet, 1 can be
 * taken, 2 taken).
 */
data class SignInQueryFrontendResponseDTO(
    val todayHasSigned: Boolean?,
    val accumulatedCount: Int?,
    val indexedRewards: List<IndexedReward>? = null
) {
    data class IndexedReward(val indexedCount: Int, val crystal: Int, val vipDuration: Int, val state: Int)
}
