/*
 * Holds a proposal's fields as a payload that kotlinx can serialize.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only description may be left out; durationDays is written under the key duration_days.
 */
@Serializable
data class ProposalRequest(
    val title: String,
    val description: String = "",
    val metric: String,
    val target: Int,
    @SerialName("duration_days") val durationDays: Int,
)
