package app.task.ui

import com.calrotix.app.domain.model.Task
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

data class SoonEntry(
    val task: Task,
    val date: LocalDate,
) {
    /** The due day as the list shows it, in the medium localized date form. */
    val dueLabel: String get() = date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
}
