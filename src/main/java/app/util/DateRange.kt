package app.util

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A date range as the task date chip shows it, e.g. 3 to 6 March gives "3 Mar – 6 Mar". */
fun formatDateRange(start: LocalDate, end: LocalDate): String {
    val formatter = DateTimeFormatter.ofPattern("d MMM", Locale.getDefault())
    return "${start.format(formatter)} – ${end.format(formatter)}"
}
