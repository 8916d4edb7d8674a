package com.calrotix.app.domain.model

import kotlinx.serialization.Serializable

/**
 * Serializable, so renaming a property changes its encoded key.
 */
@Serializable
data class CachedSharedHabit(
    val id: String,
    val groupName: String,
    val title: String,
    val doneByMe: Boolean,
    val doneCount: Int,
    val total: Int
)
