/*
 * Flips a task's done state: a recurring task toggles one date in its stored completion dates, and
 * any other task flips its own flag.
 */
package app.habit.ui

import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.flow.first

/** 同步待办完成状态，重复待办按日期记录，普通待办直接更新完成标记。 */
suspend fun TaskCompletionSync(task: Task, dateHolder: TodayTask, viewModel: HabitViewModel) {
    if (task.isRecurring) {
        val date = dateHolder.occurrenceDate ?: viewModel.dateStore.selectedDate.value
        val state = viewModel.taskRepository.observeTaskState().first()
        // first() takes one snapshot, so a date already present is set to not completed.
        val completed = state[task.id].orEmpty().contains(date)
        viewModel.taskRepository.setCompletionForDate(task.id, date, !completed)
        return
    }
    viewModel.taskRepository.setTaskCompleted(task.id, !task.isCompleted)
}
