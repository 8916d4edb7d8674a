/*
 * A schedule item where only title is required; weekday, date, time, duration, note and parity may
 * each be null.
 */
package app.schedule

import java.time.LocalDate
import java.time.LocalTime

data class ScheduleEntry(
    val weekday: Int?,
    val date: LocalDate?,
    val title: String,
    val time: LocalTime?,
    val durationMinutes: Int?,
    val note: String?,
    val parity: Parity?
)
