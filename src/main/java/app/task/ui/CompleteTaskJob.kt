/*
 * Toggles a day entry's done state: recurring tasks flip completion for that occurrence's date,
 * others flip the task's completed flag.
 */
package app.task.ui

class CompleteTaskJob(
    private val entry: DayTaskItem,
    private val viewModel: PlannerViewModel,
) {
    suspend fun run() {
        val task = entry.task
        val done = entry.doneToday
        if (task.isRecurring) {
            viewModel.taskRepository.setCompletionForDate(task.id, entry.occurrenceDate, !done)
        } else {
            viewModel.taskRepository.setTaskCompleted(task.id, !done)
        }
    }
}
