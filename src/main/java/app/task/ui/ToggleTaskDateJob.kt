package app.task.ui

import com.calrotix.app.domain.model.Task
import java.time.LocalDate

class ToggleTaskDateJob(
    private val viewModel: PlannerViewModel,
    private val task: Task,
    private val date: LocalDate,
) {
    suspend fun run() {
        val newTask = if (task.extraDates.contains(date)) {
            task.copy(extraDates = task.extraDates - date)
        } else {
            task.copy(skipDates = task.skipDates + date)
        }
        viewModel.taskRepository.upsertTask(newTask)
        viewModel.taskState.value = task
    }
}
