/*
 * Holds one displayed month for the calendar grid, together with its day marks, today and the
 * selected date.
 */
package app.calendar

import java.time.LocalDate
import java.time.YearMonth

data class CalendarUiState(
    val yearMonth: YearMonth,
    val leadingBlanks: Int,
    val weekStartMonday: Boolean,
    val days: List<LocalDate>,
    val marks: Map<LocalDate, DayMark>,
    val today: LocalDate,
    val selectedDate: LocalDate,
)
