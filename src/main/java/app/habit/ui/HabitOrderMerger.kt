/*
 * Writes a new relative order for a subset of habits back to the repository, inside one database
 * transaction.
 */
package app.habit.ui

import androidx.room.withTransaction
import app.onboarding.reorderHabits
import com.calrotix.app.domain.model.HabitWithProgress
import app.sync.HabitRepository as SyncHabitRepository

class HabitOrderMerger(
    private val viewModel: HabitViewModel,
    private val progressFlow: List<HabitWithProgress>,
) {
    suspend fun invoke() {
        val repo = viewModel.habitRepository as SyncHabitRepository
        val currentOrder = repo.getActiveHabits().map { it.id }
        val updatedIds = progressFlow.map { it.habit.id }
        val updatedIdsSet = updatedIds.toHashSet()
        // The reordered ids fill, in sequence, the slots those ids hold in the current active
        // order, while other habits keep their positions. For example, current [A,B,C,D] with
        // updated [C,A] gives [C,B,A,D].
        val merged = updatedIds.iterator().let { iterator ->
            currentOrder.map { id ->
                if (id in updatedIdsSet) iterator.next() else id
            }
        }
        repo.database.withTransaction { reorderHabits(repo.dao, ArrayList(merged)) }
    }
}
