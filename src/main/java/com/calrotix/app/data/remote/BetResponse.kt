/*
 * Holds one bet decoded from JSON, mapping snake_case keys such as opponent_id onto camelCase
 * properties.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing or null winner_id decodes as null.
 */
@Serializable
data class BetResponse(
    val id: String,
    val stake: String,
    @SerialName("opponent_id") val opponentId: String,
    val metric: String,
    val target: Int,
    @SerialName("duration_days") val durationDays: Int,
    @SerialName("started_at") val startedAt: String,
    val resolved: Boolean,
    @SerialName("winner_id") val winnerId: String? = null,
)
