package app.sync

import java.time.LocalDate

/**
 * Applies the streak for a completion only if the day's completion count
 * still equals the expected count.
 */
class HabitStreakUpdater(
    private val repository: HabitRepository,
    private val habitId: String,
    private val date: LocalDate,
    private val expectedCompletions: Int,
    private val streak: Int,
) {
    suspend fun run() {
        val latestCount = repository.dao.countCompletions(habitId, date.toEpochDay())
        // A null count counts as zero. If the count has changed, the streak is skipped without any
        // signal.
        if ((latestCount ?: 0) == expectedCompletions) {
            repository.applyCompletion(habitId, date, streak)
        }
    }
}
