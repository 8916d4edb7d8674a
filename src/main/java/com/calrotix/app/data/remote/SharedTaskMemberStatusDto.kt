/*
 * Holds one member's done state for a shared task, mapped from the snake_case JSON keys user_id
 * and display_name.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SharedTaskMemberStatusDto(
    @SerialName("user_id") val userId: String,
    @SerialName("display_name") val displayName: String,
    val emoji: String,
    val done: Boolean,
)
