/*
 * Implements TaskRepository on Room DAOs. Reads map entities to domain Task values through
 * EntityMappers and hide secret tasks unless the secret-mode flag is on. Writes change the task
 * table, the per-day completion rows keyed by epoch day, and the money transaction rows. Task
 * writes then reschedule or cancel the task's reminders, and completion writes refresh the widget.
 * Only setCompletionForDate and upsertTask group their database steps in a transaction; the other
 * methods call the DAOs one after another. Timestamps are kept as epoch seconds.
 */
package app.sync

import androidx.room.withTransaction
import app.data.dao.DeletionDao
import app.data.dao.MoneyTransactionDao
import app.data.dao.TaskDao
import app.data.mapper.EntityMappers
import app.reminder.TaskReminderScheduler
import app.settings2.FlagState
import app.widget.WidgetRefresher
import com.calrotix.app.data.local.GroveDatabase
import com.calrotix.app.data.local.entity.TaskCompletionEntity
import com.calrotix.app.data.local.entity.TaskMoneyTransactionEntity
import com.calrotix.app.domain.model.MoneyTransactionSource
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.repository.TaskRepository
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class TaskRepositoryImpl(
    internal val taskDao: TaskDao,
    private val reminderScheduler: TaskReminderScheduler,
    private val widgetRefresher: WidgetRefresher,
    internal val deletions: DeletionDao,
    private val secretMode: FlagState,
    private val moneyTransactions: MoneyTransactionDao,
    internal val database: GroveDatabase,
) : TaskRepository {

    /**
     * Secret tasks are hidden while secret mode is off. The list re-emits when either the tasks or
     * the flag change.
     */
    override fun observeTasks(): Flow<List<Task>> =
        taskDao.observeAllTasks()
            .map { entities -> entities.map(EntityMappers::toTask) }
            .combine(secretMode.flagFlow) { tasks, secret ->
                tasks.filterNot { !secret && it.isSecret }
            }

    /**
     * combine emits only after all three flows have emitted, then again on any change. Completions
     * are not filtered by secret mode, so completionDays can hold ids of hidden tasks. For
     * example, rows (a, 19000) and (a, 19001) become a mapped to two consecutive LocalDates.
     */
    override fun observeTaskState(): Flow<TaskState> =
        combine(
            taskDao.observeCompletions(),
            taskDao.observeAllTasks(),
            secretMode.flagFlow,
        ) { completions, rows, secret ->
            TaskState(
                tasks = rows.map(EntityMappers::toTask).filterNot { !secret && it.isSecret },
                completionDays = completions.groupBy({ it.taskId }, { LocalDate.ofEpochDay(it.date) }),
            )
        }

    /**
     * Same grouping as observeTaskState, read once instead of observed.
     */
    override suspend fun loadCompletionDays(): Map<String, List<LocalDate>> =
        taskDao.loadAllCompletions()
            .groupBy({ it.taskId }, { LocalDate.ofEpochDay(it.date) })
            .mapValues { it.value.toList() }

    override suspend fun loadTasks(): List<Task> =
        taskDao.loadAllTasks().map(EntityMappers::toTask)

    /**
     * The string argument selects which entity type's tombstones are read, returned as (entityId,
     * deletedAt) pairs.
     */
    override suspend fun loadCompletionDeletions(): List<Pair<String, Long>> =
        deletions.getDeletions("task_completion").map { it.entityId to it.deletedAt }

    override suspend fun loadTaskDeletions(): List<Pair<String, Long>> =
        deletions.getDeletions("task").map { it.entityId to it.deletedAt }

    override suspend fun setTaskCompleted(taskId: String, isCompleted: Boolean) {
        // Timestamps are stored in epoch seconds.
        val now = System.currentTimeMillis() / 1000
        // LocalDateTime.now() is local wall-clock time, so converting it at UTC gives seconds
        // offset from `now` by the device's zone offset.
        val completedAt = if (isCompleted) {
            LocalDateTime.now().toEpochSecond(ZoneOffset.UTC)
        } else {
            null
        }
        taskDao.setCompleted(
            taskId = taskId,
            isCompleted = isCompleted,
            completedAt = completedAt,
            updatedAt = now,
        )
        // Re-reads the row after the update so reminders are scheduled from the new completion
        // state; an unknown id skips scheduling but still refreshes the widget.
        val task = taskDao.loadAllTasks().firstOrNull { it.id == taskId }
        if (task != null) {
            reminderScheduler.scheduleForTask(EntityMappers.toTask(task))
        }
        widgetRefresher.refresh()
    }

    override suspend fun setCompletion(
        taskId: String,
        date: LocalDate,
        isCompleted: Boolean,
        updatedAt: Long,
    ) {
        // A checked day upserts the row for (taskId, epoch day) with the caller's updatedAt; an
        // unchecked day deletes that row.
        if (isCompleted) {
            taskDao.upsertCompletion(
                TaskCompletionEntity(
                    taskId = taskId,
                    date = date.toEpochDay(),
                    updatedAt = updatedAt,
                ),
            )
        } else {
            taskDao.deleteCompletion(taskId, date.toEpochDay())
        }
        widgetRefresher.refresh()
    }

    override suspend fun setCompletionForDate(
        taskId: String,
        date: LocalDate,
        isCompleted: Boolean,
    ) {
        database.withTransaction {
            val now = Instant.now().epochSecond
            // The completion row is stamped above any stored copy or tombstone; unchecking leaves
            // a tombstone, so the removal reaches the server.
            writeTaskCompletion(taskId, date, this@TaskRepositoryImpl, isCompleted)
            // Only a change to today's date is mirrored into the task's own completion flag; a
            // change to any other date touches only the completion row.
            if (date == LocalDate.now()) {
                taskDao.setCompleted(
                    taskId = taskId,
                    isCompleted = isCompleted,
                    completedAt = if (isCompleted) {
                        LocalDateTime.now().toEpochSecond(ZoneOffset.UTC)
                    } else {
                        null
                    },
                    updatedAt = now,
                )
            }
        }
        // Runs after the transaction has returned.
        widgetRefresher.refresh()
    }

    override suspend fun upsertTask(task: Task) {
        database.withTransaction {
            val now = Instant.now().epochSecond
            // Read before the upsert so a new task can be told apart from an existing one.
            val existing = taskDao.getTaskById(task.id)
            // updatedAt replaces the task's own value.
            taskDao.upsertTask(EntityMappers.toTaskEntity(task).copy(updatedAt = now))
            // For a new task the completion fields come only from the mapped entity; for an
            // existing one they are rewritten through setCompleted.
            if (existing != null) {
                // A task marked completed with no completion time is stamped with the current
                // local time; otherwise its own time is kept, or null when it has none.
                val completedAt = if (task.isCompleted && task.completedAt == null) {
                    LocalDateTime.now().toEpochSecond(ZoneOffset.UTC)
                } else {
                    task.completedAt?.toEpochSecond(ZoneOffset.UTC)
                }
                taskDao.setCompleted(
                    taskId = task.id,
                    isCompleted = task.isCompleted,
                    completedAt = completedAt,
                    updatedAt = now,
                )
            }
        }
        // Reminders and the widget are updated only after the transaction completes.
        reminderScheduler.scheduleForTask(task)
        widgetRefresher.refresh()
    }

    override suspend fun insertTask(task: Task) {
        // Unlike upsertTask, the task keeps its own updatedAt here, and nothing is wrapped in a
        // transaction.
        val normalized = EntityMappers.toTaskEntity(task).copy(updatedAt = task.updatedAt)
        taskDao.insertTask(normalized)
        reminderScheduler.scheduleForTask(task)
        widgetRefresher.refresh()
    }

    override suspend fun removeTask(taskId: String) {
        // The task, its money transactions and its completion rows are removed; the tombstone is
        // TaskDeletionRecorder's.
        taskDao.softDeleteTask(taskId)
        // These three deletions are separate calls, so a failure partway through leaves the
        // earlier ones applied.
        moneyTransactions.softDeleteTaskMoneyTransactions(taskId)
        taskDao.deleteCompletionsForTask(taskId)
        // cancelForTask receives a Task built from the id alone, with an empty title.
        reminderScheduler.cancelForTask(Task(id = taskId, title = ""))
        widgetRefresher.refresh()
    }

    /**
     * The running total and the transaction row share one timestamp. An amount of 0 still calls
     * updateManualTransactionTotal but writes no transaction row.
     */
    override suspend fun recordManualTransaction(taskId: String, amount: Int) {
        val now = System.currentTimeMillis() / 1000
        taskDao.updateManualTransactionTotal(
            taskId = taskId,
            amount = amount,
            updatedAt = now,
        )
        insertMoneyTransaction(
            taskId = taskId,
            amount = amount,
            source = MoneyTransactionSource.MANUAL,
            updatedAt = now,
        )
    }

    override suspend fun insertMoneyTransaction(
        taskId: String,
        amount: Int,
        source: MoneyTransactionSource,
        updatedAt: Long,
    ) {
        // Zero deltas are dropped. Each row gets a random UUID, so repeating a call adds another
        // row rather than replacing one.
        if (amount == 0) return
        moneyTransactions.insert(
            TaskMoneyTransactionEntity(
                id = UUID.randomUUID().toString(),
                taskId = taskId,
                delta = amount,
                source = source.name,
                createdAt = updatedAt,
            ),
        )
    }
}
