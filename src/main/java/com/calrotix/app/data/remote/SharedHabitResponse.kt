/*
 * Holds one shared habit decoded from JSON, mapping the snake_case keys group_id and created_by
 * onto camelCase properties.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the JSON has no members key, decoding still succeeds with an empty list.
 */
@Serializable
data class SharedHabitResponse(
    val id: String,
    @SerialName("group_id") val groupId: String,
    @SerialName("created_by") val createdBy: String,
    val title: String,
    val emoji: String,
    val color: Int,
    val day: String,
    val members: List<SharedHabitMemberStatusDto> = emptyList()
)
