package com.calrotix.app.domain.model

/**
 * A user's profile.
 */
data class UserProfile(
    val id: String,
    val email: String?,
    val displayName: String,
    val emoji: String,
    /** True when a VK ID account is linked. */
    val vkLinked: Boolean = false,
)
