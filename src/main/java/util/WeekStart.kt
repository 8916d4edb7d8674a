package util

import java.time.LocalDate

/** The first day of this date's week: Monday, or Sunday when [weekStartMonday] is false. */
fun LocalDate.startOfWeek(weekStartMonday: Boolean): LocalDate =
    if (weekStartMonday) minusDays(dayOfWeek.value - 1L) else minusDays(dayOfWeek.value % 7L)
