/*
 * Defines the body of a sync push, with one list per kind of record plus an optional settings
 * object, each empty or null unless a caller fills it.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Multi-word fields are renamed to snake_case keys through SerialName, and the other keys keep
 * their property names.
 */
@Serializable
data class SyncPushRequest(
    val tasks: List<SyncTaskDto> = emptyList(),
    val habits: List<SyncHabitDto> = emptyList(),
    val notes: List<SyncNoteDto> = emptyList(),
    @SerialName("note_versions") val noteVersions: List<SyncNoteVersionDto> = emptyList(),
    val sessions: List<SyncSessionDto> = emptyList(),
    @SerialName("habit_completions") val habitCompletions: List<SyncHabitCompletionDto> = emptyList(),
    @SerialName("task_completions") val taskCompletions: List<SyncTaskCompletionDto> = emptyList(),
    val challenges: List<SyncChallengeDto> = emptyList(),
    val settings: SyncSettingsDto? = null,
)
