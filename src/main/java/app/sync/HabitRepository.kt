/*
 * Stores habits and their per-day completion counts through Room. Observed streams hide secret
 * habits and their completions unless the secret-mode flag is on. Deletions are kept as tombstone
 * rows, grouped by a kind string, for sync. Each write goes through the DAO and then refreshes the
 * widget; habit writes also reschedule or cancel reminders. adjustCompletion and updateCompletion
 * run applyCompletion inside a transaction, which stamps an updatedAt newer than any stored copy
 * or tombstone and keeps a zero-minute focus session in step with the day's target, while
 * saveProgress and upsertSyncedHabit keep the timestamps they are given.
 */
package app.sync

import androidx.room.withTransaction
import app.data.dao.DeletionDao
import app.data.dao.HabitDao
import app.data.mapper.toFocusSessionEntity
import app.data.mapper.toHabit
import app.data.mapper.toHabitEntity
import app.engine.ReminderScheduler
import app.reminder.HabitReminderScheduler
import app.settings2.FlagState
import app.widget.WidgetRefresher
import com.calrotix.app.data.local.GroveDatabase
import com.calrotix.app.data.local.entity.DeletionEntity
import com.calrotix.app.data.local.entity.HabitCompletionEntity
import com.calrotix.app.data.local.entity.HabitEntity
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitCompletion
import com.calrotix.app.domain.model.PlantSkin
import com.calrotix.app.domain.model.ProgressType
import com.calrotix.app.domain.repository.HabitRepository as HabitRepositoryContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import kotlin.random.Random

class HabitRepository(
    internal val dao: HabitDao,
    private val reminderScheduler: HabitReminderScheduler,
    private val widgetRefresher: WidgetRefresher,
    internal val deletions: DeletionDao,
    private val secretMode: FlagState,
    internal val database: GroveDatabase,
) : HabitRepositoryContract {

    // Secret habits are only visible while secret mode is on.
    override fun observeHabits(): Flow<List<Habit>> =
        combine(
            dao.observeActiveHabits().map { it.map { e -> e.toHabit() } },
            secretMode.flagFlow,
        ) { habits, secretOn ->
            if (secretOn) habits else habits.filterNot { it.isSecret }
        }

    /**
     * Completion rows are matched against a separate stream of secret habit IDs to decide what to
     * hide, and combine emits again whenever any of the three sources changes.
     */
    override fun observeCompletions(): Flow<List<HabitCompletion>> =
        combine(
            dao.observeCompletionEntities().map {
                // The date is stored as an epoch day and turned back into a LocalDate here, for
                // example 0 becomes 1970-01-01.
                it.map { entity ->
                    HabitCompletion(
                        entity.habitId,
                        LocalDate.ofEpochDay(entity.date),
                        entity.count,
                    )
                }
            },
            dao.observeSecretHabitIds(),
            secretMode.flagFlow,
        ) { completions, secretHabitIds, secretOn ->
            if (secretOn) completions else completions.filterNot { it.habitId in secretHabitIds }
        }

    override suspend fun getActiveHabits(): List<Habit> = dao.getActiveHabits().map { it.toHabit() }

    override suspend fun getAllHabits(): List<Habit> = dao.getAllHabits().map { it.toHabit() }

    override suspend fun getAllCompletions(): List<HabitCompletion> =
        dao.getAllCompletionEntities().map { entity ->
            HabitCompletion(
                entity.habitId,
                LocalDate.ofEpochDay(entity.date),
                entity.count,
            )
        }

    /**
     * Returns tombstones as (entityId, deletedAt) pairs, using the same kind strings that the
     * delete paths store.
     */
    override suspend fun getHabitDeletions(): List<Pair<String, Long>> =
        deletions.getDeletionsByKind("habit").map { it.entityId to it.deletedAt }

    /**
     * Entity IDs of this kind have the form habitId:epochDay, as built in applyCompletion.
     */
    override suspend fun getCompletionDeletions(): List<Pair<String, Long>> =
        deletions.getDeletionsByKind("habit_completion").map { it.entityId to it.deletedAt }

    override suspend fun saveProgress(
        habitId: String,
        date: LocalDate,
        completedCount: Int,
        updatedAt: Long,
    ) {
        // A count of zero or less removes the row instead of storing it, and no tombstone is
        // written on this path, unlike in applyCompletion.
        if (completedCount <= 0) {
            dao.deleteCompletion(habitId, date.toEpochDay())
        } else {
            dao.insertCompletion(
                HabitCompletionEntity(
                    habitId = habitId,
                    date = date.toEpochDay(),
                    count = completedCount,
                    updatedAt = updatedAt,
                ),
            )
        }
        widgetRefresher.refresh()
    }

    /**
     * The delta is added to the caller's currentCount, not to the stored row; for example,
     * currentCount 2 and delta -1 stores 1, and a result of 0 or less deletes the row and writes a
     * tombstone.
     */
    override suspend fun adjustCompletion(habitId: String, date: LocalDate, currentCount: Int, delta: Int) {
        database.withTransaction {
            applyCompletion(habitId, date, currentCount + delta)
        }
        widgetRefresher.refresh()
    }

    override suspend fun updateCompletion(habitId: String, date: LocalDate, count: Int) {
        database.withTransaction {
            applyCompletion(habitId, date, count)
        }
        widgetRefresher.refresh()
    }

    /**
     * Bulk insert of ready-made entities; no reminders are scheduled for these habits.
     */
    override suspend fun insertHabits(habits: ArrayList<HabitEntity>) {
        dao.insertAll(habits)
        widgetRefresher.refresh()
    }

    override suspend fun archiveHabit(habit: Habit) {
        database.withTransaction {
            dao.upsert(habit.toHabitEntity())
        }
        // Reminders are rescheduled after the transaction commits, from the habit passed in.
        reminderScheduler.scheduleReminders(habit)
        widgetRefresher.refresh()
    }

    override suspend fun updateHabit(habit: Habit) {
        // The habit's own updatedAt is copied onto the entity explicitly after mapping.
        val entity = habit.toHabitEntity().copy(updatedAt = habit.updatedAt)
        dao.updateHabit(entity)
        reminderScheduler.scheduleReminders(habit)
        widgetRefresher.refresh()
    }

    /** Stores a habit pulled from the server as it came, keeping its own updatedAt. */
    override suspend fun upsertSyncedHabit(habit: Habit) {
        dao.upsert(habit.toHabitEntity())
        reminderScheduler.scheduleReminders(habit)
        widgetRefresher.refresh()
    }

    override suspend fun deleteHabit(habitId: String) {
        // Completions are removed before the habit row; no tombstones are written for either.
        dao.deleteHabitCompletions(habitId)
        dao.deleteHabitRow(habitId)
        reminderScheduler.cancelReminders(habitId)
        widgetRefresher.refresh()
    }

    // Stores the day's count with a timestamp newer than any known copy or tombstone,
    // then plants or removes the zero-minute session that marks a fully completed day.
    internal suspend fun applyCompletion(habitId: String, date: LocalDate, count: Int) {
        // If the habit ID is unknown, the method returns without writing anything.
        val habit = dao.findHabit(habitId)?.toHabit() ?: return
        val entityId = "$habitId:${date.toEpochDay()}"
        // Finds the existing row by scanning every completion, not with a keyed query.
        val existing = dao.getAllCompletionEntities().firstOrNull {
            it.habitId == habitId && it.date == date.toEpochDay()
        }
        val tombstone = deletions.getDeletionsByKind("habit_completion")
            .firstOrNull { it.entityId == entityId }

        // Takes the newest timestamp known for this day. For example, a row at 100, a tombstone at
        // 150 and a clock at 120 give 151, while a clock at 200 gives 200.
        val maxSeen = maxOf(existing?.updatedAt ?: 0L, tombstone?.deletedAt ?: 0L)
        val updatedAt = maxOf(Instant.now().epochSecond, maxSeen + 1)
        if (count > 0) {
            dao.insertCompletion(
                HabitCompletionEntity(
                    habitId = habitId,
                    date = date.toEpochDay(),
                    count = count,
                    updatedAt = updatedAt,
                ),
            )
            // Clears any tombstone so the revived row is not treated as deleted during sync.
            deletions.deleteByIds(listOf("habit_completion:$entityId"))
        } else {
            dao.deleteCompletion(habitId, date.toEpochDay())
            // The tombstone takes the same updatedAt, so it outranks every copy seen before.
            deletions.insert(
                DeletionEntity(
                    id = "habit_completion:$entityId",
                    kind = "habit_completion",
                    entityId = entityId,
                    deletedAt = updatedAt,
                ),
            )
        }

        // Pomodoro habits skip the session step entirely.
        if (habit.progressType is ProgressType.Pomodoro) return
        val target = habit.targetPerDay()
        val taskDao = database.focusSessionDao()
        val dayStart = date.atStartOfDay().toEpochSecond(ZoneOffset.UTC)
        // The day ends at the inclusive last UTC second, which is the day start plus 86399.
        val dayEnd = date.plusDays(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC) - 1
        val zeroMinuteSessions = taskDao.getPlannedZeroSessions(habitId, dayStart, dayEnd)
        // Below the target, every planted session for the day is deleted and tombstoned, each with
        // a deletedAt later than that session's own updatedAt.
        if (count < target) {
            for (session in zeroMinuteSessions) {
                val deletedAt = maxOf(updatedAt, session.updatedAt + 1)
                deletions.insert(
                    DeletionEntity(
                        id = "session:${session.id}",
                        kind = "session",
                        entityId = session.id,
                        deletedAt = deletedAt,
                    ),
                )
                taskDao.deleteSession(session.id)
            }
        } else if (zeroMinuteSessions.isEmpty()) {
            // A name-based UUID built from the habit and date gives the same session ID each time
            // the day is completed again, which is why an earlier tombstone for it is looked up.
            val id = UUID.nameUUIDFromBytes(
                "habit-plant:$habitId:${date.toEpochDay()}".toByteArray(),
            ).toString()
            val tombstone = deletions.getDeletionsByKind("session")
                .firstOrNull { it.entityId == id }
            // With no tombstone, the default of -1 gives maxOf(updatedAt, 0), so the new session
            // is stamped after any earlier deletion.
            val deletedAt = maxOf(updatedAt, (tombstone?.deletedAt ?: -1L) + 1)
            // The rarity roll is given a Random with a fixed seed, so the generator starts from
            // the same state on every call.
            taskDao.insertSession(
                FocusSession(
                    id = id,
                    treeType = habit.treeType,
                    plannedMinutes = 0,
                    actualMinutes = 0,
                    isCompleted = true,
                    rarity = ReminderScheduler.rollTreeRarity(0, Random(4)),
                    startedAt = date.atTime(12, 0),
                    updatedAt = deletedAt,
                    plantSkin = PlantSkin.forAward(LocalDate.now()),
                    habitId = habitId,
                ).toFocusSessionEntity(),
            )
            // Removes the session's tombstone once the session exists again.
            deletions.deleteByIds(listOf("session:$id"))
        }
    }

    private companion object {}
}
