/*
 * Keeps the local database in step with a server and with backup files, and takes one mutex so
 * that export, import, sync and clearing never overlap. A sync builds a snapshot inside a
 * transaction and pushes it. It then pulls changes since the last server time and applies each
 * kind only if neither that kind's revision nor the deletions revision has moved since the
 * snapshot. Imports convert every record before writing anything, merge in one transaction, and
 * restore settings and earned achievements by hand when the merge fails. Legacy restores keep each
 * record at least as private as its local copy and stamp it later than any tombstone.
 */
package com.calrotix.app.data.remote

import kotlin.jvm.internal.Ref

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.room.withTransaction
import com.calrotix.app.data.local.GroveDatabase
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.ShareScope
import com.calrotix.app.domain.model.Visibility
import com.calrotix.app.domain.model.dailyFocusMinutes
import com.calrotix.app.domain.model.stricter
import app.repository.ChallengeRepository
import com.calrotix.app.domain.repository.HabitRepository
import app.repository.NoteRepository
import repository.SessionRepository
import repository.SettingsRepository
import app.settings3.SettingsRepositoryImpl
import com.calrotix.app.domain.repository.TaskRepository
import app.data.repository.ApiClientHolder
import app.data.mapper.toHabit
import app.data.mapper.toTask
import app.reminder.HabitReminderScheduler
import app.reminder.TaskReminderScheduler
import app.widget.WidgetRefresher
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A singleton, so every injected caller shares the one syncMutex below.
 */
@Singleton
class SyncManager @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val database: GroveDatabase,
    private val api: GroveApi,
    private val authStore: AuthStore,
    internal val taskRepository: TaskRepository,
    internal val habitRepository: HabitRepository,
    internal val noteRepository: NoteRepository,
    internal val sessionRepository: SessionRepository,
    internal val challengeRepository: ChallengeRepository,
    internal val settingsRepository: SettingsRepository,
    private val groupRepository: ApiClientHolder,
    internal val scheduler: SyncScheduler
) {
    /**
     * Taken by exportToJson, importFromJson, sync and clearAllLocalData. A Mutex is not reentrant,
     * so none of these may call another of them while holding it.
     */
    private val syncMutex = Mutex()

    /**
     * Applies a pulled settings record only when both its payload and its updatedAt parse and its
     * time is newer than the stored one. With a local generation, saveSettings stores it; without
     * one, the preferences are written directly through the concrete repository.
     */
    private suspend fun applySettings(dto: SyncSettingsDto, localGeneration: Long? = null) {
        val remoteAt = runCatching { SettingsJson.decode(dto.payload) }.getOrNull() ?: return
        // updatedAt is parsed as a zone-less date-time with isoFmt and read as UTC, which gives
        // epoch seconds comparable with getLastUpdatedAt.
        val remote = runCatching { LocalDateTime.parse(dto.updatedAt, isoFmt).toEpochSecond(ZoneOffset.UTC) }.getOrNull() ?: return
        // The check is strictly newer: stored 1000 and remote 1000 is skipped, while remote 1001
        // is written, so pulling the same record twice writes it once.
        if (remote <= settingsRepository.getLastUpdatedAt()) return
        if (localGeneration != null) {
            settingsRepository.saveSettings(remoteAt, remote, localGeneration)
        } else {
            val repository = settingsRepository as SettingsRepositoryImpl
            repository.updatePreferences { repository.writeSettingsToPreferences(it, remoteAt, remote) }
        }
    }

    /**
     * Earned achievements live here under the key "earned", outside the database, so
     * importFromJson has to snapshot and restore them itself.
     */
    internal fun achievementPrefs(): android.content.SharedPreferences =
        context.getSharedPreferences("achievements_earned", 0)

    /**
     * Sends today's activity to the group backend as the sharing preferences allow. Focus minutes
     * go out only when focus is shared with someone, and habit titles only on FULL. Any exception
     * propagates, and sync wraps this call in runCatching.
     */
    private suspend fun pushDailyActivity(
        sessions: List<com.calrotix.app.domain.model.FocusSession>,
        habits: List<Habit>,
        privacy: com.calrotix.app.domain.model.SharingPrefs
    ) {
        val date = LocalDate.now()
        // Today is the device's local date, compared with the date part of each session's start.
        val todaySessions = sessions.filter { it.startedAt.toLocalDate() == date }

        // Holds the ids of habits hidden from others, so dailyFocusMinutes can leave their
        // sessions out of the total.
        val habitVisibilityById = habits.filter { it.visibility.hiddenFromOthers }
            .map { it.id }
            .toSet()

        // Receives all sessions together with the date, not only todaySessions.
        val focusMin = dailyFocusMinutes(sessions, habitVisibilityById, date)
        val sportToday = 0
        val shareFocus = privacy.focus != ShareScope.NOBODY
        // One title per session of today whose habit is neither hidden nor archived. A session
        // with no habit adds nothing, and a habit used by two sessions contributes its title
        // twice.
        val habitTitles = if (privacy.focus == ShareScope.FULL) {
            val habitById = habits.filter { !it.visibility.hiddenFromOthers && !it.isArchived }.associateBy { it.id }
            todaySessions.mapNotNull { s ->
                s.habitId?.let(habitById::get)?.title
            }
        } else {
            emptyList()
        }
        groupRepository.pushActivity(
            ActivityRequest(
                day = LocalDate.now().toString(),
                focusMinutes = if (shareFocus) focusMin else 0,
                sportMinutes = sportToday,
                focusScope = privacy.focus.name,
                sportScope = privacy.sport.name,
                habitNames = habitTitles
            )
        )
    }

    /**
     * Older backups cannot express a local-only fact. Their restored data can
     * therefore never make a record less private than it is on this device.
     */
    suspend fun restoreLegacyBackup(file: BackupFile) {
        val request = file.data
        // Restore time in epoch seconds, the floor for every restored record's updatedAt.
        val at = Instant.now().epochSecond
        // Tombstones keyed as "kind:id", the form restoreAt builds.
        val deletions = database.deletionDao().getAllDeletions().associateBy { it.id }
        // Local visibility by id; stricter gets null for records absent on this device.
        val localTaskVisibility = taskRepository.loadTasks().associate { it.id to it.visibility }
        val localHabitVisibility = habitRepository.getAllHabits().associate { it.id to it.visibility }
        val localNoteVisibility = noteRepository.getAllNotes().associate { it.id to it.visibility }

        // Picks the latest of now, the record's own time and one second past its tombstone. For
        // example, at 1000, incoming 900 and a tombstone at 1200 give 1201, so the restored record
        // outranks its deletion.
        fun restoreAt(kind: String, id: String, incoming: Long) =
            maxOf(at, incoming, (deletions["$kind:$id"]?.deletedAt ?: 0L) + 1L)

        // Visibility starts from the file's per-id override, falls back to the record's own, and
        // is then made no looser than the local copy.
        request.tasks.forEach { dto ->
            val task = dto.toDomain()
            taskRepository.upsertTask(
                task.copy(
                    visibility = stricter(file.visibilityFor(dto.id) ?: task.visibility, localTaskVisibility[dto.id]),
                    updatedAt = restoreAt("task", dto.id, task.updatedAt)
                )
            )
        }
        request.habits.forEach { dto ->
            val habit = dto.toDomain()
            habitRepository.archiveHabit(
                habit.copy(
                    visibility = stricter(file.visibilityFor(dto.id) ?: habit.visibility, localHabitVisibility[dto.id]),
                    updatedAt = restoreAt("habit", dto.id, habit.updatedAt)
                )
            )
        }
        // Note times are LocalDateTime, so they round-trip through UTC epoch seconds, and the
        // nanoseconds come back as 0.
        request.notes.forEach { dto ->
            val note = dto.toDomain()
            noteRepository.upsertNote(
                note.copy(
                    visibility = stricter(file.visibilityFor(dto.id) ?: note.visibility, localNoteVisibility[dto.id]),
                    updatedAt = LocalDateTime.ofEpochSecond(
                        restoreAt("note", dto.id, note.updatedAt.toEpochSecond(ZoneOffset.UTC)),
                        0,
                        ZoneOffset.UTC
                    )
                )
            )
        }
        // Versions carry no restore time and are only added when missing.
        request.noteVersions.forEach { dto ->
            noteRepository.insertVersionIfAbsent(dto.toDomain())
        }
        request.sessions.forEach { dto ->
            sessionRepository.updateSession(
                dto.toDomain().copy(updatedAt = restoreAt("session", dto.id, parseUpdatedAt(dto.updatedAt)))
            )
        }
        // The day is an epoch-day count, and the count is written as stored in the backup.
        request.habitCompletions.forEach { dto ->
            habitRepository.saveProgress(
                dto.habitId,
                LocalDate.ofEpochDay(dto.day),
                dto.count,
                restoreAt("habit_completion", dto.id, parseUpdatedAt(dto.updatedAt))
            )
        }
        // A deleted completion is restored as not completed rather than skipped.
        request.taskCompletions.forEach { dto ->
            taskRepository.setCompletion(
                dto.taskId,
                LocalDate.ofEpochDay(dto.day),
                !dto.deleted,
                restoreAt("task_completion", dto.id, parseUpdatedAt(dto.updatedAt))
            )
        }
        request.challenges.forEach { dto ->
            challengeRepository.insertChallenge(
                dto.toDomain().copy(updatedAt = restoreAt("challenge", dto.id, parseUpdatedAt(dto.updatedAt)))
            )
        }
        // One key per restored record, in the same kind:id form that restoreAt looks up; their
        // tombstones are dropped, as the restored records outrank them.
        database.deletionDao().deleteByKeys(
            request.tasks.map { "task:${it.id}" } +
                request.habits.map { "habit:${it.id}" } +
                request.notes.map { "note:${it.id}" } +
                request.sessions.map { "session:${it.id}" } +
                request.habitCompletions.map { "habit_completion:${it.id}" } +
                request.taskCompletions.map { "task_completion:${it.id}" } +
                request.challenges.map { "challenge:${it.id}" }
        )
    }

    /**
     * One transaction makes every table read from the same state, and the mutex keeps a sync from
     * writing in between.
     */
    suspend fun exportToJson(): String = syncMutex.withLock {
        database.withTransaction { buildExportJson() }
    }

    /**
     * Returns a failure instead of throwing. The checks below run before anything is written, so a
     * bad record leaves the device untouched.
     */
    suspend fun importFromJson(json: String): Result<Unit> = syncMutex.withLock {
        runCatching<Unit> {
            val envelope = BackupFile.decode(json)
            val dto = envelope.data

            // Local-only parts are validated first, and any exception ends the import here.
            envelope.local?.validate()
            envelope.localSettings?.let { settings ->
                settingsRepository.validateImportJson(settings)
            }
            // The converted values are discarded; only whether a conversion throws matters.
            dto.tasks.forEach { it.toDomain() }
            dto.habits.forEach { it.toDomain() }
            dto.notes.forEach { it.toDomain() }
            dto.sessions.forEach { it.toDomain() }
            dto.noteVersions.forEach { it.toDomain() }
            dto.challenges.forEach { it.toDomain() }
            // Converts each epoch day only to see that it fits a LocalDate.
            dto.habitCompletions.forEach { LocalDate.ofEpochDay(it.day) }
            dto.taskCompletions.forEach { LocalDate.ofEpochDay(it.day) }
            // Decoded solely to reject an unreadable settings payload early.
            dto.settings?.let { SettingsJson.decode(it.payload) }

            // Settings and earned achievements are captured before the transaction, because the
            // database rollback cannot undo writes to these stores.
            val previousSettingsJson = settingsRepository.exportToJson()
            val achievementPrefs = achievementPrefs()
            // toSet makes a separate copy to write back on failure.
            val previousEarned = achievementPrefs.getStringSet("earned", emptySet())
                .orEmpty()
                .toSet()
            // Track which outside-of-database stores were touched so only those are rolled back.
            val settingsChanged = Ref.BooleanRef()
            val achievementsChanged = Ref.BooleanRef()
            try {
                // The backup is merged into what the device holds (money transactions and
                // tombstones included), and its earned achievements join the ones earned here.
                database.withTransaction {
                    // Both flags are passed by reference, and the catch block reads them to learn
                    // which outside stores need restoring.
                    applyImportedBackup(envelope, dto, settingsChanged, achievementsChanged, previousEarned)
                }
            } catch (throwable: Throwable) {
                // NonCancellable lets the settings restore finish even if the caller was
                // cancelled. A failed restore is attached to the original error as suppressed.
                if (settingsChanged.element) {
                    withContext(NonCancellable) {
                        runCatching { settingsRepository.importFromJson(previousSettingsJson) }
                            .onFailure(throwable::addSuppressed)
                    }
                }
                // commit writes synchronously and returns false when it fails. In that case an
                // IllegalStateException is thrown instead of the original error.
                if (achievementsChanged.element &&
                    !achievementPrefs().edit().putStringSet("earned", previousEarned).commit()
                ) {
                    throw IllegalStateException("Cannot roll back achievements")
                }
                // Rethrown so that runCatching turns the error into a failed Result.
                throw throwable
            }
            // Runs only after the transaction has committed. Each failing record is logged and
            // skipped, and a failure of the whole block is only logged, so the import still
            // succeeds.
            runCatching {
                val habitReminders = HabitReminderScheduler(context)
                val taskReminders = TaskReminderScheduler(context)
                database.groveDao().getHabits().forEach { entity ->
                    runCatching { habitReminders.scheduleReminders(entity.toHabit()) }
                        .onFailure { Log.w("Backup", "Cannot reschedule restored habit", it) }
                }
                database.groveDao().getTasks().forEach { entity ->
                    runCatching { taskReminders.scheduleForTask(entity.toTask()) }
                        .onFailure { Log.w("Backup", "Cannot reschedule restored task", it) }
                }
                // Widgets are refreshed last, after reminders have been rescheduled from the
                // restored rows.
                WidgetRefresher(context).refresh()
            }.onFailure { Log.w("Backup", "Cannot refresh restored reminders/widget", it) }
        }
    }

    suspend fun sync(): Result<Unit> = syncMutex.withLock {
        runCatching {
            // A disabled sync or a missing token ends with success and no work done.
            if (!scheduler.isSyncEnabled()) return@runCatching
            if (authStore.accessToken() == null) return@runCatching
            // Stores whether an earlier pull announced extended sync; only then may the snapshot
            // include extended fields.
            val preferences = context.getSharedPreferences("grove_sync_capabilities", Context.MODE_PRIVATE)
            val extendedKnownByPreviousPull = preferences.getBoolean("extended_v1", false)
            // A full push happens when the scheduler asks for one or when no pull has ever been
            // recorded.
            val full = scheduler.needsFullPush() || authStore.lastSync() == null
            // Goes back one second before the last push, so records stamped in that same second
            // are sent again. For example, 500 gives 499, and 0 stays 0 instead of -1.
            val since = if (full) 0L else (scheduler.lastPushAt() - 1L).coerceAtLeast(0L)
            val snapshot = database.withTransaction {
                buildPushSnapshot(full = full, since = since, allowExtended = extendedKnownByPreviousPull)
            }
            // Push comes before pull, and a failed push ends the sync before anything is pulled.
            api.push(snapshot.request)

            // With no saved server time, an empty string is sent.
            val pull = api.pull(authStore.lastSync() ?: "")
            var appliedAll = false
            database.withTransaction {
                val revisions = database.syncRevisionDao().getAll()
                    .associate { it.kind to it.revision }
                // Only when no revision moved is the pull's server time saved below, so kinds
                // skipped now are pulled again next time.
                appliedAll = revisions == snapshot.revisions

                // A kind is only applied when neither it nor the deletions moved since the snapshot.
                fun unchanged(kind: String) =
                    revisions[kind] == snapshot.revisions[kind] &&
                        revisions["deletions"] == snapshot.revisions["deletions"]

                // Marks the writes below as coming from the server.
                database.syncRevisionDao().setApplyingRemote(1L)
                // finally clears the remote-apply mark even when a write throws.
                try {
                    // The snapshot's tombstones are recorded before any pulled row is applied.
                    snapshot.tombstones.forEach { tombstone ->
                        database.deletionDao().recordDeletion(tombstone.id, tombstone.deletedAt)
                    }

                    // Local tasks are read before the pulled rows overwrite them, so local-only
                    // fields can be carried over.
                    val localTasks = taskRepository.loadTasks().associateBy { it.id }
                    if (unchanged("tasks")) {
                        pull.tasks.forEach { dto ->
                            if (dto.deleted) {
                                taskRepository.removeTask(dto.id)
                                return@forEach
                            }
                            var task = dto.toDomain()
                            val local = localTasks[dto.id]
                            if (local != null) {
                                // Fields the pulled task leaves out keep their local values.
                                val interestAnchorDate =
                                    if (extendedKnownByPreviousPull && pull.extendedSyncVersion >= 1) {
                                        task.interestAnchorDate ?: local.interestAnchorDate
                                    } else {
                                        local.interestAnchorDate ?: task.interestAnchorDate
                                    }
                                // Visibility always stays as it is on this device.
                                task = task.copy(
                                    spanDays = dto.spanDays ?: local.spanDays,
                                    durationMinutes = task.durationMinutes ?: local.durationMinutes,
                                    interestAnchorDate = interestAnchorDate,
                                    visibility = local.visibility
                                )
                            }
                            taskRepository.insertTask(task)
                        }
                    }

                    // Habits follow the same rule, with preservingLocalOnlyFields using the same
                    // extended condition as tasks.
                    val localHabits = habitRepository.getAllHabits().associateBy { it.id }
                    if (unchanged("habits")) {
                        pull.habits.forEach { dto ->
                            if (dto.deleted) {
                                habitRepository.deleteHabit(dto.id)
                                return@forEach
                            }
                            habitRepository.upsertSyncedHabit(
                                dto.toDomain().preservingLocalOnlyFields(
                                    localHabits[dto.id],
                                    extendedKnownByPreviousPull && pull.extendedSyncVersion >= 1
                                )
                            )
                        }
                    }

                    val localNotes = noteRepository.getAllNotes().associateBy { it.id }
                    if (unchanged("notes")) {
                        pull.notes.forEach { dto ->
                            if (dto.deleted) {
                                noteRepository.deleteNote(dto.id)
                                return@forEach
                            }
                            noteRepository.upsertNote(
                                dto.toDomain().preservingLocalOnlyFields(localNotes[dto.id])
                            )
                        }
                    }

                    // Versions are never deleted by a pull, only added when missing.
                    if (unchanged("note_versions")) {
                        pull.noteVersions.forEach { dto ->
                            noteRepository.insertVersionIfAbsent(dto.toDomain())
                        }
                    }

                    if (unchanged("focus_sessions")) {
                        pull.sessions.forEach { dto ->
                            if (dto.deleted) {
                                sessionRepository.deleteSession(dto.id)
                                return@forEach
                            }
                            sessionRepository.updateSession(dto.toDomain())
                        }
                    }

                    if (unchanged("habit_completions")) {
                        pull.habitCompletions.forEach { dto ->
                            val count = if (dto.deleted) 0 else dto.count
                            habitRepository.saveProgress(
                                dto.habitId,
                                LocalDate.ofEpochDay(dto.day),
                                count,
                                parseUpdatedAt(dto.updatedAt)
                            )
                        }
                    }

                    if (unchanged("task_completions")) {
                        pull.taskCompletions.forEach { dto ->
                            taskRepository.setCompletion(
                                dto.taskId,
                                LocalDate.ofEpochDay(dto.day),
                                !dto.deleted,
                                parseUpdatedAt(dto.updatedAt)
                            )
                        }
                    }

                    if (unchanged("challenges")) {
                        pull.challenges.forEach { dto ->
                            if (dto.deleted) {
                                challengeRepository.deleteChallenge(dto.id)
                                return@forEach
                            }
                            challengeRepository.insertChallenge(dto.toDomain())
                        }
                    }
                } finally {
                    database.syncRevisionDao().setApplyingRemote(0L)
                }
            }
            // Settings are applied outside the transaction and are compared with the snapshot's
            // settings revision.
            pull.settings?.let { applySettings(it, snapshot.settingsRevision) }
            // A failed activity push is swallowed and does not fail the sync.
            runCatching {
                pushDailyActivity(snapshot.sessions, habitRepository.getAllHabits(), snapshot.settings.sharing)
            }

            if (appliedAll) {
                authStore.saveLastSync(pull.serverTime)
            }
            // Runs even when some kinds were skipped, since the push itself has succeeded.
            scheduler.markSynced(
                serverNow = snapshot.at,
                fullPush = full,
                pushedGeneration = snapshot.generation,
                pushedRevisions = snapshot.revisions
            )
            val extendedKnownAfterPull = pull.extendedSyncVersion >= 1
            // On the first sync after the server announces extended sync, non-secret habits and
            // tasks that the snapshot listed as extended get a new updatedAt, so the next push
            // sends their extended fields.
            if (extendedKnownAfterPull && !extendedKnownByPreviousPull) {
                val deferredPortfolio = database.withTransaction {
                    var promoted = false
                    habitRepository.getAllHabits()
                        .filter { habit ->
                            habit.id in snapshot.extendedHabitIds &&
                                habit.visibility != Visibility.SECRET &&
                                (habit.reminderOffsets.isNotEmpty() || habit.reminderRules.isNotEmpty())
                        }
                        .forEach { habit ->
                            habitRepository.archiveHabit(
                                habit.copy(updatedAt = maxOf(System.currentTimeMillis() / 1000, habit.updatedAt + 1L))
                            )
                            promoted = true
                        }
                    taskRepository.loadTasks()
                        .filter { task ->
                            task.id in snapshot.extendedTaskIds &&
                                task.visibility != Visibility.SECRET &&
                                task.interestAnchorDate != null
                        }
                        .forEach { task ->
                            taskRepository.upsertTask(
                                task.copy(updatedAt = maxOf(System.currentTimeMillis() / 1000, task.updatedAt + 1L))
                            )
                            promoted = true
                        }
                    promoted
                }
                // A fresh sync is scheduled to push the bumped records.
                if (deferredPortfolio) scheduler.onLocalChange()
            }
            // apply writes asynchronously, and a failed sync never reaches this line, so the flag
            // stays unchanged.
            preferences.edit()
                .putBoolean("extended_v1", extendedKnownAfterPull)
                .apply()
            // Compared again after all writes, since a local edit during the sync changes a
            // revision.
            val currentRevisions = database.syncRevisionDao().getAll()
                .associate { it.kind to it.revision }
            if (currentRevisions != snapshot.revisions) {
                // Revisions moved since the snapshot was taken; schedule another sync.
                scheduler.onLocalChange()
            }
        }.onFailure { lastSyncError.value = it }
    }

    /** The error of the last failed sync; the account screen clears it once shown. */
    val lastSyncError = kotlinx.coroutines.flow.MutableStateFlow<Throwable?>(null)

    fun clearLastSyncError() {
        lastSyncError.value = null
    }

    /** Empties the synced tables after a log-out, so the next account starts from nothing. */
    suspend fun clearAllLocalData() = syncMutex.withLock {
        // Clears only what replaceAllData covers. Shared preferences and settings are left as they
        // are.
        database.groveDao().replaceAllData(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
    }
}
