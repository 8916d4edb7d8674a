/*
 * Serializable sync record of a task's completion on one day; deleted defaults to false when
 * absent.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SyncTaskCompletionDto(
    val id: String,
    @SerialName("task_id") val taskId: String,
    val day: Long,
    @SerialName("updated_at") val updatedAt: String,
    val deleted: Boolean = false,
)
