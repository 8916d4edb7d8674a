/*
 * Describes a day's header by index, with optional date and inline text.
 */
package app.schedule

import java.time.LocalDate

data class DayHeader(
    val dayIndex: Int,
    val date: LocalDate?,
    val inlineText: String?,
)
