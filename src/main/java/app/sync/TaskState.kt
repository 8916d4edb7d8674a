package app.sync

import com.calrotix.app.domain.model.Task
import java.time.LocalDate

/** The visible tasks with the days each task was completed on, keyed by task id. */
data class TaskState(
    val tasks: List<Task>,
    val completionDays: Map<String, List<LocalDate>>,
) {
    operator fun get(taskId: String): List<LocalDate>? = completionDays[taskId]
}
