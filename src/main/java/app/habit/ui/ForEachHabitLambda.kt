/*
 * Records each habit's deletion through HabitDeletionRecorder in its own Room transaction, so a
 * failure leaves earlier habits committed, then clears headerState.
 */
package app.habit.ui

import androidx.room.withTransaction
import app.sync.HabitDeletionRecorder
import app.sync.HabitRepository
import com.calrotix.app.domain.model.Habit

internal class ForEachHabitLambda(val habits: List<Habit>, val viewModel: HabitViewModel) {
    suspend fun run() {
        for (habit in habits) {
            val repo = viewModel.habitRepository as HabitRepository
            repo.database.withTransaction { HabitDeletionRecorder(repo, habit.id).record() }
        }
        viewModel.headerState.value = null
    }
}
