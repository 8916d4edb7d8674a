package app.task.format

import com.calrotix.app.domain.model.Task
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The date line of a task row shown on [day]: null for a task without a date or due on [day]
 * itself, otherwise its due date (its last day for a multi-day task) in the medium localized form.
 */
fun taskDateLabel(task: Task, day: LocalDate): String? {
    val due = task.dueDate ?: return null
    if (due == day) return null
    val end = task.endDate ?: due
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    return if (end != due) due.format(formatter) + " – " + end.format(formatter) else due.format(formatter)
}
