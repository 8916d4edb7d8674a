package app.habit.ui

import app.onboarding.AppUtils
import app.sync.HabitDeletionRecorder
import app.sync.HabitRepository
import com.calrotix.app.domain.model.Habit

internal class ForEachHabitLambda(val habits: List<Habit>, val viewModel: TodayViewModel) {
    suspend fun run() {
        for (habit in habits) {
            val repo = viewModel.habitRepository as HabitRepository
            // One transaction per habit: a failure midway leaves earlier deletions applied and
            // skips the reset below.
            AppUtils.transact(repo.database, HabitDeletionRecorder(repo, habit.id))
        }
        viewModel.headerState.value = null
    }
}
