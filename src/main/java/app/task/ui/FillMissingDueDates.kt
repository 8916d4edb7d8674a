package app.task.ui

import com.calrotix.app.domain.model.Task

/**
 * Gives recurring tasks without a due date the selected date, saves every task
 * and hands the saved list on.
 */
suspend fun PlannerViewModel.fillMissingDueDates(
    tasks: List<Task>
) {
    // Only recurring tasks without a due date take selectedDate. Non-recurring tasks keep a null
    // date.
    val resolved = tasks.map { t ->
        if (t.isRecurring && t.dueDate == null) {
            t.copy(dueDate = selectedDate.value)
        } else {
            t
        }
    }
    // Tasks are created in list order. If a create throws, nothing is published.
    for (t in resolved) {
        habitFetcher.create(t)
    }
    importedTasks.emit(resolved)
}
