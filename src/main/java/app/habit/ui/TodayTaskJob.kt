package app.habit.ui

import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.CoroutineScope

/** Marks the day's [task] done or not done, for [item]'s date when it repeats; see [TaskCompletionSync]. */
class TodayTaskJob(
    private val task: Task,
    private val item: TodayTask,
    private val viewModel: HabitViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = TaskCompletionSync(task, item, viewModel)
}
