/*
 * Serializable request body for creating a shared habit; omitted emoji and color take the defaults
 * below.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class SharedHabitCreateRequest(
    val title: String,
    val emoji: String = "\uD83C\uDF31",
    val color: Int = 0
)
