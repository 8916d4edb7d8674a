/*
 * Holds one habit reminder's firing time, occurrence date and epoch milliseconds.
 */
package app.engine

import java.time.LocalDate
import java.time.LocalDateTime

data class HabitReminderTrigger(
    val at: LocalDateTime,
    val occurrenceDate: LocalDate,
    val epochMillis: Long
)
