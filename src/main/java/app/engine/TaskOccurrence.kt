package app.engine

import com.calrotix.app.domain.model.Task
import java.time.LocalDate

/** A task on one of its dates, with its done and overdue state and missed count. */
data class TaskOccurrence(
    val task: Task,
    val occurrenceDate: LocalDate,
    val done: Boolean,
    val overdue: Boolean = false,
    val missedCount: Long = 0,
)
