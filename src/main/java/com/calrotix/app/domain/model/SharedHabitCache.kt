package com.calrotix.app.domain.model

import kotlinx.serialization.Serializable

/**
 * Cached snapshot of shared habits for one day.
 */
@Serializable
data class SharedHabitCache(
    val ownerId: String? = null,
    val sessionId: String? = null,
    val day: String,
    val items: List<CachedSharedHabit>,
)
