package app.habit.ui

import com.calrotix.app.domain.model.Task
import java.time.LocalDate

/** Task koji se prikazuje na Today ekranu. */
data class TodayTask(
    val task: Task,
    /** Da li je završen za prikazani datum. */
    val done: Boolean,
    val overdue: Boolean,
    /** Datum konkretne instance taska; može biti null. */
    val occurrenceDate: LocalDate?,
    /** Broj propuštenih occurrence-a. */
    val missedCount: Long,
) {
    /** The task's planned length in milliseconds, or null without one. */
    val durationMillis: Long? get() = task.durationMinutes?.let { it * 60_000L }
}
