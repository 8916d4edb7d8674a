package app.task.ui

import app.sync.TaskRepositoryImpl
import com.calrotix.app.domain.model.Task
import java.time.LocalDate

class SkipDateUpdate(
    private val store: PlannerViewModel,
    private val task: Task,
    private val date: LocalDate,
) {
    suspend operator fun invoke() {
        // A date already skipped is removed from skipDates; any other date is added to extraDates.
        val updated = if (task.skipDates.contains(date)) {
            task.copy(skipDates = task.skipDates - date)
        } else {
            task.copy(extraDates = task.extraDates + date)
        }
        (store.taskRepository as TaskRepositoryImpl).upsertTask(updated)
    }
}
