/*
 * Serializable payload holding an access token and an optional display name, mapped to snake_case
 * keys.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VkAuthRequest(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("display_name")
    val displayName: String? = null,
)
