/*
 * Serializable body for one day's focus and sport minutes, their scopes and habit names.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing fields decode to zero minutes, "NOBODY" scopes and an empty habit list.
 */
@Serializable
data class ActivityRequest(
    val day: String,
    @SerialName("focus_minutes") val focusMinutes: Int = 0,
    @SerialName("sport_minutes") val sportMinutes: Int = 0,
    @SerialName("focus_scope") val focusScope: String = "NOBODY",
    @SerialName("sport_scope") val sportScope: String = "NOBODY",
    @SerialName("habit_names") val habitNames: List<String> = emptyList(),
)
