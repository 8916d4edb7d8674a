package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The signed-in user, as `auth/me`, VK link and merge return it. */
@Serializable
data class UserResponse(
    val id: String,
    val email: String? = null,
    @SerialName("display_name") val displayName: String,
    val emoji: String,
    @SerialName("vk_linked") val vkLinked: Boolean = false,
)
