/*
 * Holds a decoded proposal with its vote tallies, group size, votes needed and an accepted flag.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding throws when any key is absent.
 */
@Serializable
data class ProposalResponse(
    val id: String,
    val title: String,
    val description: String,
    val metric: String,
    val target: Int,
    @SerialName("duration_days") val durationDays: Int,
    @SerialName("votes_for") val votesFor: Int,
    @SerialName("votes_against") val votesAgainst: Int,
    @SerialName("group_size") val groupSize: Int,
    @SerialName("votes_needed") val votesNeeded: Int,
    val accepted: Boolean,
)
