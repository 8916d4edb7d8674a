/*
 * Holds a shared task decoded from JSON, with each member's done flag kept as a
 * SharedTaskMemberStatusDto entry.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the note, emoji, due_date or members keys are missing, decoding uses the defaults below.
 */
@Serializable
data class SharedTaskResponse(
    val id: String,
    @SerialName("group_id") val groupId: String,
    @SerialName("created_by") val createdBy: String,
    val title: String,
    val note: String = "",
    val emoji: String = "📌",
    @SerialName("due_date") val dueDate: String? = null,
    val members: List<SharedTaskMemberStatusDto> = emptyList(),
)
