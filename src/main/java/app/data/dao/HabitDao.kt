/*
 * Declares the habit and completion operations. Several members are defaults built on one core
 * method: getHabit and getById call findHabit, upsert calls insertAll with a one-element list, and
 * getAllCompletions, upsertCompletion and countCompletion forward to their counterparts.
 */
package app.data.dao

import com.calrotix.app.data.local.entity.HabitCompletionEntity
import com.calrotix.app.data.local.entity.HabitEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Habits and their per-day completion counts; implemented by [HabitDaoImpl]. */
interface HabitDao {
    fun observeActiveHabits(): Flow<List<HabitEntity>>

    fun observeSecretHabits(): Flow<List<HabitEntity>>

    /**
     * Emits a new id list each time observeSecretHabits emits, keeping the row order.
     */
    fun observeSecretHabitIds(): Flow<List<String>> = observeSecretHabits().map { rows -> rows.map { it.id } }

    fun observeSecretIds(): Flow<List<String>> = observeSecretHabitIds()

    suspend fun getActiveHabits(): List<HabitEntity>

    suspend fun getAllHabits(): List<HabitEntity>

    suspend fun findHabit(id: String): HabitEntity?

    suspend fun getHabit(id: String): HabitEntity? = findHabit(id)

    suspend fun getById(id: String): HabitEntity? = findHabit(id)

    suspend fun insertAll(habits: List<HabitEntity>)

    /**
     * Wrapping the habit in listOf sends it through insertAll, so one habit uses the same path and
     * transaction as a batch.
     */
    suspend fun upsert(habit: HabitEntity) = insertAll(listOf(habit))

    suspend fun updateHabit(habit: HabitEntity)

    suspend fun updatePosition(id: String, sortOrder: Int, updatedAt: Long)

    suspend fun deleteHabitRow(id: String)

    suspend fun deleteHabitCompletions(habitId: String)

    fun observeCompletionEntities(): Flow<List<HabitCompletionEntity>>

    suspend fun getAllCompletionEntities(): List<HabitCompletionEntity>

    suspend fun getAllCompletions(): List<HabitCompletionEntity> = getAllCompletionEntities()

    suspend fun insertCompletion(completion: HabitCompletionEntity)

    suspend fun upsertCompletion(completion: HabitCompletionEntity) = insertCompletion(completion)

    suspend fun deleteCompletion(habitId: String, date: Long)

    /** The stored count of the day, or null without a row. */
    suspend fun countCompletions(habitId: String, date: Long): Int?

    suspend fun countCompletion(habitId: String, date: Long): Int? = countCompletions(habitId, date)
}
