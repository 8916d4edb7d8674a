/*
 * Serializable status of one shared-habit member, where the JSON keys user_id and display_name map
 * onto camelCase properties.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SharedHabitMemberStatusDto(
    @SerialName("user_id") val userId: String,
    @SerialName("display_name") val displayName: String,
    val emoji: String,
    val done: Boolean
)
