/*
 * Holds one sign-in query result; continuedRewardCandidateMap is a MutableList, not a map,
 * previewTodayIndexedReward may be null, and debugXXX accepts any value or null.
 */
package com.renberia.lib.bean.engagement

data class SignInV21QueryFrontendResponseDTO (
    val title: String,
    val continuedRewardCandidateMap: MutableList<OneDayRewardDTO>,
    val continuedCount: Int,
    val canTakeContinuedRewardKey: MutableList<Int>,
    val previewTodayIndexedReward: OneDayRewardDTO?,
    val userType: String,
    val debugXXX: Any?
)
