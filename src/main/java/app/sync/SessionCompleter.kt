/*
 * Completes a focus session once: a stored id is returned as is, otherwise the transform builds
 * the finished session from all stored sessions, which is saved and untombstoned. Positive minutes
 * on an unarchived Pomodoro habit are added to that day's completion count.
 */
package app.sync

import com.calrotix.app.data.local.entity.HabitCompletionEntity
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.ProgressType
import app.data.mapper.EntityMappers
import java.time.Instant

class SessionCompleter(
    private val repository: FocusSessionRepositoryImpl,
    private val session: FocusSession,
    private val transform: (List<FocusSession>) -> FocusSession,
) {
    suspend fun complete(): FocusSession {
        val existing = repository.dao.getById(session.id)
        // A repeat call with the same id returns the stored session and skips the habit credit, so
        // minutes are not added twice.
        if (existing != null) return EntityMappers.toFocusSession(existing)

        val sessions = repository.dao.getAll().map { EntityMappers.toFocusSession(it) }
        // updatedAt comes from the repository's nextDeletionTimestamp for this id, replacing
        // whatever the transform set.
        val completed = transform(sessions).copy(updatedAt = repository.nextDeletionTimestamp(session.id))
        // Checked before any write, so a transform that changes the id throws without storing
        // anything.
        require(completed.id == session.id) { "Session preparation must preserve id" }
        repository.dao.upsert(EntityMappers.toFocusSessionEntity(completed))
        repository.deletions.deleteByKeys(listOf("session:${completed.id}"))

        val habitId = completed.habitId
        if (habitId != null && completed.actualMinutes > 0) {
            val habit = repository.habitDao.getById(habitId)?.let(EntityMappers::toHabit)
            if (habit != null && !habit.isArchived && habit.progressType is ProgressType.Pomodoro) {
                val date = completed.startedAt.toLocalDate()
                val existingCompletion = repository.habitDao.countCompletion(habitId, date.toEpochDay()) ?: 0
                val key = "$habitId:${date.toEpochDay()}"
                val previousCompletionDeletion = repository.deletions.getByKind("habit_completion")
                    .firstOrNull { it.entityId == key }?.deletedAt ?: 0L
                val currentCompletionVersion = repository.habitDao.getAllCompletions()
                    .firstOrNull { it.habitId == habitId && it.date == date.toEpochDay() }?.updatedAt ?: 0L
                // The new version must be newer than both the stored completion and any deletion tombstone.
                val completionVersion = maxOf(
                    Instant.now().epochSecond,
                    currentCompletionVersion + 1,
                    previousCompletionDeletion + 1,
                )
                // Example: 25 stored minutes plus a 30-minute session gives count 55; with clock
                // 1000, stored version 1200 and tombstone 900, updatedAt is 1201.
                repository.habitDao.upsertCompletion(HabitCompletionEntity(
                    habitId = habitId,
                    date = date.toEpochDay(),
                    count = existingCompletion + completed.actualMinutes,
                    updatedAt = completionVersion,
                ))
                // Drops the habit-day tombstone read above, since a completion for that day exists
                // again.
                repository.deletions.deleteByKeys(listOf("habit_completion:$key"))
            }
        }
        return completed
    }
}
