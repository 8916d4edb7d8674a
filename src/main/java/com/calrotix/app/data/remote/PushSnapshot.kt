package com.calrotix.app.data.remote

import com.calrotix.app.data.local.entity.DeletionEntity
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.Visibility
import java.time.ZoneOffset
import kotlinx.coroutines.flow.first

/**
 * Snapshot of what one push uploads: the [request] together with the
 * per-entity [revisions], the local [sessions] and [settings], the
 * [generation]/[at]/[tombstones]/[settingsRevision] values it was built from,
 * and the habit and task ids ([extendedHabitIds]/[extendedTaskIds]) included
 * in it.
 */
internal data class PushSnapshot(
    val request: SyncPushRequest,
    val revisions: Map<String, Long>,
    val sessions: List<FocusSession>,
    val settings: AppSettings,
    val generation: Long,
    val at: Long,
    val tombstones: List<DeletionEntity>,
    val settingsRevision: Long,
    val extendedHabitIds: Set<String>,
    val extendedTaskIds: Set<String>,
)

/**
 * Reads everything one push sends: on a [full] push every row, otherwise the rows changed at or
 * after [since] (epoch seconds), plus the tombstones of that window. SECRET records, and what
 * hangs off them, stay on the device. Without [allowExtended] the habit reminders and the task
 * interest anchor go out in the old form, and those ids are kept for the later bump.
 */
internal suspend fun SyncManager.buildPushSnapshot(full: Boolean, since: Long, allowExtended: Boolean): PushSnapshot {
    fun changed(updatedAt: Long) = full || updatedAt >= since
    val revisions = database.syncRevisionDao().getAll().associate { it.kind to it.revision }
    val generation = scheduler.generation()
    val at = System.currentTimeMillis() / 1000
    val habits = habitRepository.getAllHabits().filter { it.visibility != Visibility.SECRET }
    val tasks = taskRepository.loadTasks().filter { it.visibility != Visibility.SECRET }
    val notes = noteRepository.getAllNotes().filter { it.visibility != Visibility.SECRET }
    val habitIds = habits.map { it.id }.toSet()
    val taskIds = tasks.map { it.id }.toSet()
    val noteIds = notes.map { it.id }.toSet()
    val sessions = sessionRepository.getAllSessions()
    val settings = settingsRepository.settingsStore.first()
    val tombstones = database.deletionDao().getAllDeletions().filter { changed(it.deletedAt) }
    val pushedHabits = habits.filter { changed(it.updatedAt) }
    val pushedTasks = tasks.filter { changed(it.updatedAt) }
    val request = SyncPushRequest(
        tasks = pushedTasks.map { it.toDto(includeNewFields = allowExtended) } +
            tombstones.filter { it.kind == "task" }.map { taskTombstone(it.entityId, it.deletedAt) },
        habits = pushedHabits.map { it.toDto(includeReminders = allowExtended) } +
            tombstones.filter { it.kind == "habit" }.map { habitTombstone(it.entityId, it.deletedAt) },
        notes = notes.filter { changed(it.updatedAt.toEpochSecond(ZoneOffset.UTC)) }.map { it.toDto() } +
            tombstones.filter { it.kind == "note" }.map { noteTombstone(it.entityId, it.deletedAt) },
        noteVersions = noteRepository.getAllVersions()
            .filter { it.noteId in noteIds && changed(it.savedAt.toEpochSecond(ZoneOffset.UTC)) }.map { it.toDto() },
        sessions = sessions.filter { (it.habitId == null || it.habitId in habitIds) && changed(it.updatedAt) }.map { it.toDto() } +
            tombstones.filter { it.kind == "session" }.map { sessionTombstone(it.entityId, it.deletedAt) },
        habitCompletions = habitRepository.getAllCompletions().filter { it.habitId in habitIds }.map { it.toDto() } +
            tombstones.filter { it.kind == "habit_completion" }.map { completionTombstone(it.entityId, it.deletedAt) },
        taskCompletions = taskRepository.loadCompletionDays().filterKeys { it in taskIds }
            .flatMap { (taskId, days) -> days.map { taskCompletionDto(taskId, it) } } +
            tombstones.filter { it.kind == "task_completion" }.map { taskCompletionTombstone(it.entityId, it.deletedAt) },
        challenges = challengeList().filter { changed(it.updatedAt) }.map { it.toDto() } +
            tombstones.filter { it.kind == "challenge" }.map {
                SyncChallengeDto(id = it.entityId, templateId = "", updatedAt = epochSecondsToIso(it.deletedAt), deleted = true)
            },
        settings = settings.toDto(settingsRepository.getLastUpdatedAt()),
    )
    return PushSnapshot(
        request = request,
        revisions = revisions,
        sessions = sessions,
        settings = settings,
        generation = generation,
        at = at,
        tombstones = tombstones,
        settingsRevision = settingsRepository.getSyncTimestamp(),
        extendedHabitIds = if (allowExtended) emptySet() else pushedHabits.map { it.id }.toSet(),
        extendedTaskIds = if (allowExtended) emptySet() else pushedTasks.map { it.id }.toSet(),
    )
}
