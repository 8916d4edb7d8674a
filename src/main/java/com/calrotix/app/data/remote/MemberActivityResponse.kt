package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Field names are snake_case on the wire. */
@Serializable
data class MemberActivityResponse(
    @SerialName("user_id") val userId: String,
    @SerialName("display_name") val displayName: String,
    val emoji: String = "",
    @SerialName("focus_minutes") val focusMinutes: Int? = null,
    @SerialName("sport_minutes") val sportMinutes: Int? = null,
    @SerialName("habit_names") val habitNames: List<String> = emptyList(),
)
