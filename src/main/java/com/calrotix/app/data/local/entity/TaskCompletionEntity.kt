package com.calrotix.app.data.local.entity

import androidx.room.Entity
import kotlinx.serialization.Serializable

/**
 * One row per (task, day) that the user marked complete for that day.
 */
@Entity(tableName = "task_completions", primaryKeys = ["taskId", "date"])
@Serializable
data class TaskCompletionEntity(
    val taskId: String,
    val date: Long,
    val updatedAt: Long = 0L,
)
