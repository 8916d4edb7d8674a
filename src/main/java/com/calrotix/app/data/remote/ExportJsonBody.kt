/*
 * Builds a single backup string from local data. It reads tasks, habits, notes, note versions,
 * sessions, completions, challenges and settings one after another and maps them into a
 * SyncPushRequest. It then wraps that request in a BackupFile together with a visibility map, the
 * raw local database backup, the exported settings JSON and the earned achievement ids, and
 * encodes the result.
 */
package com.calrotix.app.data.remote

import com.calrotix.app.domain.model.JoinedChallenge
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import app.sync.ChallengeRepositoryImpl

/** Reads the joined challenges once from the observed challenges table: the first emission, a single snapshot. */
internal suspend fun SyncManager.challengeList(): List<JoinedChallenge> =
    (challengeRepository as ChallengeRepositoryImpl).dao.getAllFlow().first()
        .map { JoinedChallenge(it.id, it.templateId, LocalDate.ofEpochDay(it.startedAt), it.updatedAt) }

internal suspend fun SyncManager.buildExportJson(): String {
    val tasks = taskRepository.loadTasks()
    val habits = habitRepository.getAllHabits()
    val notes = noteRepository.getAllNotes()
    val versions = noteRepository.getAllVersions()
    val sessions = sessionRepository.getAllSessions()
    val completions = habitRepository.getAllCompletions()
    // Completion days come grouped by task id; the flatMap below turns them into one DTO per task
    // and day, so a task with 3 days gives 3 entries.
    val taskCompletionsByTask = taskRepository.loadCompletionDays()
    val challenges = challengeList()
    // The settings flow is read once through first(), and the settings DTO is stamped with the
    // stored last-updated time.
    val localSettings = settingsRepository.settingsStore.first()
    val data = SyncPushRequest(
        tasks = tasks.map { it.toDto() },
        habits = habits.map { it.toDto() },
        notes = notes.map { it.toDto() },
        noteVersions = versions.map { it.toDto() },
        habitCompletions = completions.map { it.toDto() },
        sessions = sessions.map { it.toDto() },
        taskCompletions = taskCompletionsByTask.flatMap { (taskId, days) ->
            days.map { day -> taskCompletionDto(taskId, day) }
        },
        challenges = challenges.map { it.toDto() },
        settings = localSettings.toDto(settingsRepository.getLastUpdatedAt()),
    )
    // Only tasks, habits and notes contribute visibility pairs; sessions and challenges carry
    // none.
    val visibility = BackupFile.visibilityMap(
        tasks.map { it.id to it.visibility } +
            habits.map { it.id to it.visibility } +
            notes.map { it.id to it.visibility },
    )
    return BackupFile.encode(
        BackupFile(
            data = data,
            visibility = visibility,
            local = database.localBackup(),
            localSettings = settingsRepository.exportToJson(),
            earnedAchievements = achievementPrefs().getStringSet("earned", emptySet()).orEmpty().toSet(),
        ),
    )
}
