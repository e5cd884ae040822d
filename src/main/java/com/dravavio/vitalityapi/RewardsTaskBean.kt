package com.dravavio.vitalityapi

import java.io.Serializable

/**
 * A vitality task: reward per completion, completions allowed a day and taken today.
 */
data class RewardsTaskBean(
    val task_id: Int,
    val requirement: String?,
    val reward: Int,
    val max_times: Int,
    val today_receive_times: Int
) : Serializable
