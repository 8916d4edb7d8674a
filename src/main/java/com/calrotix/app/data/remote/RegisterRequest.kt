/*
 * Registration request body with email, password and a display name serialized as display_name.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers that omit emoji get the fox default.
 */
@Serializable
data class RegisterRequest(
    val email: String,
    val password: String,
    @SerialName("display_name") val displayName: String,
    val emoji: String = "🦊",
)
