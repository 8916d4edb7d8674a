package app.calendar

import java.time.LocalDate
import java.time.YearMonth

/**
 * Dates missing from marks show no marker. Cells compare today and selected to days by equality.
 */
data class CalendarUiState(
    val month: YearMonth,
    val leadingOffset: Int,
    val weekStartMonday: Boolean,
    val days: List<LocalDate>,
    val marks: Map<LocalDate, InlineToken>,
    val today: LocalDate,
    val selected: LocalDate,
)
