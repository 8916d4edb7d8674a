/*
 * Declares task storage: Flow observers, suspend snapshot reads, completion writes and the money
 * ledger. removeTasks is the only member with a body, built on removeTask, so an implementation
 * gets batch removal by providing removeTask.
 */
package com.calrotix.app.domain.repository

import app.sync.TaskState
import com.calrotix.app.domain.model.MoneyTransactionSource
import com.calrotix.app.domain.model.Task
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/** Tasks, their per-day completions and money ledger; implemented by app.sync.TaskRepositoryImpl. */
interface TaskRepository {
    fun observeTasks(): Flow<List<Task>>
    fun observeTaskState(): Flow<TaskState>
    /**
     * The map is keyed by task id. toggleTask treats a missing id as a task with no completed
     * days.
     */
    suspend fun loadCompletionDays(): Map<String, List<LocalDate>>
    suspend fun loadTasks(): List<Task>
    suspend fun loadCompletionDeletions(): List<Pair<String, Long>>
    suspend fun loadTaskDeletions(): List<Pair<String, Long>>
    /**
     * toggleTask uses this for one-off tasks and setCompletionForDate for recurring ones.
     */
    suspend fun setTaskCompleted(taskId: String, isCompleted: Boolean)
    /**
     * Unlike setCompletionForDate, this writer takes an explicit updatedAt.
     */
    suspend fun setCompletion(taskId: String, date: LocalDate, isCompleted: Boolean, updatedAt: Long)
    suspend fun setCompletionForDate(taskId: String, date: LocalDate, isCompleted: Boolean)
    suspend fun upsertTask(task: Task)
    suspend fun insertTask(task: Task)
    suspend fun removeTask(taskId: String)
    /** Removes each of [taskIds] as [removeTask] does, in the order given; an empty list removes nothing. */
    suspend fun removeTasks(taskIds: List<String>) {
        // Each removal is its own suspend call, so if one throws, the loop stops and the later ids
        // are left in place.
        for (taskId in taskIds) removeTask(taskId)
    }
    /**
     * recordManualTransaction takes no source or time, while insertMoneyTransaction takes both
     * from the caller.
     */
    suspend fun recordManualTransaction(taskId: String, amount: Int)
    suspend fun insertMoneyTransaction(taskId: String, amount: Int, source: MoneyTransactionSource, updatedAt: Long)
}
