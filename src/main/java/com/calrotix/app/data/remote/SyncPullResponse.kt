/*
 * Models the body of a sync pull, holding one list per synced entity kind plus optional settings,
 * an extended sync version and the server's time.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except serverTime has a default. A missing list decodes as empty, missing settings
 * as null and a missing version as 0, but a missing server_time makes decoding fail.
 */
@Serializable
data class SyncPullResponse(
    @SerialName("extended_sync_version") val extendedSyncVersion: Int = 0,
    val tasks: List<SyncTaskDto> = emptyList(),
    val habits: List<SyncHabitDto> = emptyList(),
    val notes: List<SyncNoteDto> = emptyList(),
    @SerialName("note_versions") val noteVersions: List<SyncNoteVersionDto> = emptyList(),
    val sessions: List<SyncSessionDto> = emptyList(),
    @SerialName("habit_completions") val habitCompletions: List<SyncHabitCompletionDto> = emptyList(),
    @SerialName("task_completions") val taskCompletions: List<SyncTaskCompletionDto> = emptyList(),
    val challenges: List<SyncChallengeDto> = emptyList(),
    val settings: SyncSettingsDto? = null,
    @SerialName("server_time") val serverTime: String,
)
