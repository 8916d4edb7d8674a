package com.calrotix.app.data.remote

import X.G_2
import dao.ChallengeDaoImpl
import f2.B_2
import kotlinx.coroutines.flow.first
import query.ChallengeQueryCallable
import app.sync.ChallengeListFlow
import app.sync.ChallengeRepositoryImpl

internal suspend fun SyncManager.exportJsonBody(): String {
    val tasks = taskRepository.loadTasks()
    val habits = habitRepository.getAllHabits()
    val notes = noteRepository.getAllNotes()
    val versions = noteRepository.getAllVersions()
    val sessions = sessionRepository.getAllSessions()
    val completions = habitRepository.getAllCompletions()
    val taskCompletionsByTask = taskRepository.loadCompletionDays()
    // Reads the joined challenges once from the observed challenges table
    val challengeDao = (challengeRepository as ChallengeRepositoryImpl).dao as ChallengeDaoImpl
    val challengeQuery = B_2.a(0, "SELECT * FROM challenges ORDER BY startedAt DESC")
    val challengeRows = G_2.w(
        challengeDao.db,
        arrayOf("challenges"),
        ChallengeQueryCallable(5, challengeDao, challengeQuery),
    )
    // Takes only the first emission, a single snapshot, rather than following later table changes.
    val challenges = ChallengeListFlow(challengeRows, 0).first()
    // Settings are read once from the current flow value.
    val localSettings = settingsRepository.settings.first()
    // Task completions are flattened to one DTO per task and day, so a task with three days yields
    // three entries.
    val data = SyncPushRequest(
        tasks = tasks.map { it.toDto() },
        habits = habits.map { it.toDto() },
        notes = notes.map { it.toDto() },
        noteVersions = versions.map { it.toDto() },
        habitCompletions = completions.map { it.toDto() },
        focusSessions = sessions.map { it.toDto() },
        taskCompletions = taskCompletionsByTask.flatMap { (taskId, days) ->
            days.map { day -> taskCompletionDto(taskId, day) }
        },
        challenges = challenges.map { it.toDto() },
        settings = localSettings.toDto(settingsRepository.getUpdatedAt()),
    )
    // Visibility is gathered for tasks, habits and notes only, keyed by id.
    val visibility = BackupFile.visibilityMap(
        tasks.map { it.id to it.visibility } +
            habits.map { it.id to it.visibility } +
            notes.map { it.id to it.visibility },
    )
    // A missing earned set is exported as empty rather than null.
    return BackupFile.encode(
        BackupFile(
            data = data,
            visibility = visibility,
            local = localBackup(database),
            localSettings = settingsRepository.exportSettings(),
            earnedAchievements = achievementPrefs().getStringSet("earned", emptySet()).orEmpty().toSet(),
        ),
    )
}
