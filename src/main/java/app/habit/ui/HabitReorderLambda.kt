/*
 * Reschedules a habit in one Room transaction. It then puts the habit back at its earlier place in
 * the active habit order and saves that order with reorderHabits in a second transaction.
 */
package app.habit.ui

import androidx.room.withTransaction
import app.onboarding.reorderHabits
import app.sync.HabitRepository
import app.sync.rescheduleHabit
import com.calrotix.app.domain.model.Habit

class HabitReorderLambda(val viewModel: HabitViewModel, val habit: Habit) {
    suspend fun run() {
        val repo = viewModel.habitRepository as HabitRepository
        val id = habit.id
        repo.database.withTransaction {
            rescheduleHabit(habit, repo, viewModel.removedHabitCompletions)
        }
        val habits = repo.getActiveHabits()
        // The habit's own id is removed, so it is not listed twice if getActiveHabits already
        // returns it.
        val ids = habits.map { habit -> habit.id }.filter { it != id }
        val snapshotBefore = viewModel.habitsCache
        val indexOf = snapshotBefore.indexOf(id)
        val set = ids.toHashSet()
        // Reinsert after the nearest earlier entry that is still present
        var anchor: String? = null
        val i1: Int
        if (indexOf > 0) {
            val list2 = snapshotBefore.subList(0, indexOf)
            anchor = list2.lastOrNull { set.contains(it) }
        }
        // Example: a cache of [a,b,c], id b and active ids [a,c] give anchor a, so b goes in at
        // index 1. If the id is first in the cache or absent from it, it goes first.
        if (anchor != null) i1 = ids.indexOf(anchor) + 1
        else i1 = 0
        val list2 = ids.toMutableList()
        list2.add(i1, id)
        repo.database.withTransaction { reorderHabits(repo.dao, ArrayList(list2)) }
        viewModel.lastRemovedHabit.value = null
    }
}
