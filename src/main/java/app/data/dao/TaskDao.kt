/*
 * Declares task and completion operations. Several members are defaults built on one core method:
 * softDeleteTask calls deleteTask, getAllTaskCompletions calls loadAllCompletions,
 * insertTaskCompletion calls upsertCompletion, and deleteTaskCompletion calls deleteCompletion.
 * Completions are keyed by task id and date.
 */
package app.data.dao

import com.calrotix.app.data.local.entity.TaskCompletionEntity
import com.calrotix.app.data.local.entity.TaskEntity
import kotlinx.coroutines.flow.Flow

/** Tasks and their per-day completions; implemented by [TaskDaoImpl]. */
interface TaskDao {
    suspend fun loadAllTasks(): List<TaskEntity>

    fun observeAllTasks(): Flow<List<TaskEntity>>

    suspend fun getTaskById(id: String): TaskEntity?

    suspend fun insertTask(task: TaskEntity)

    suspend fun upsertTask(task: TaskEntity)

    suspend fun deleteTask(id: String)

    /** There is no soft-delete column: the row is removed. */
    suspend fun softDeleteTask(id: String) = deleteTask(id)

    /**
     * completedAt is nullable, so a call that clears completion can pass null.
     */
    suspend fun setCompleted(taskId: String, isCompleted: Boolean, completedAt: Long?, updatedAt: Long)

    suspend fun updateManualOrder(taskId: String, manualOrder: Int, updatedAt: Long)

    /** Adds amount to savedAmount and periodSaved, both clamped at zero. */
    suspend fun updateManualTransactionTotal(taskId: String, amount: Int, updatedAt: Long)

    fun observeCompletions(): Flow<List<TaskCompletionEntity>>

    suspend fun loadAllCompletions(): List<TaskCompletionEntity>

    suspend fun getAllTaskCompletions(): List<TaskCompletionEntity> = loadAllCompletions()

    suspend fun upsertCompletion(completion: TaskCompletionEntity)

    suspend fun insertTaskCompletion(completion: TaskCompletionEntity) = upsertCompletion(completion)

    /**
     * Removes one day's completion; deleteCompletionsForTask removes every day for the task.
     */
    suspend fun deleteCompletion(taskId: String, date: Long)

    suspend fun deleteTaskCompletion(taskId: String, date: Long) = deleteCompletion(taskId, date)

    suspend fun deleteCompletionsForTask(taskId: String)
}
