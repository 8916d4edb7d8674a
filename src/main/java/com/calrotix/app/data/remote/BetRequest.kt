/*
 * Serializable request body for a bet: stake, opponent id, metric, target and duration in days.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only opponentId and durationDays get snake_case JSON keys; nothing here checks the values.
 */
@Serializable
data class BetRequest(
    val stake: String,
    @SerialName("opponent_id") val opponentId: String,
    val metric: String,
    val target: Int,
    @SerialName("duration_days") val durationDays: Int,
)
