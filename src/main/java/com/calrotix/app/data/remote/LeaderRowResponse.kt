/*
 * Serializable row that maps snake_case JSON keys onto camelCase Kotlin properties.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeaderRowResponse(
    @SerialName("user_id") val userId: String,
    @SerialName("display_name") val displayName: String,
    val emoji: String,
    @SerialName("focus_minutes_today") val focusMinutesToday: Int = 0,
    @SerialName("focus_hidden") val focusHidden: Boolean = false,
)
