/*
 * Decodes one group member from JSON; all four keys, including user_id and display_name, are
 * required.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupMemberResponse(
    @SerialName("user_id") val userId: String,
    @SerialName("display_name") val displayName: String,
    val emoji: String,
    val role: String,
)
