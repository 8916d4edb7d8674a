/*
 * Checks ReminderScheduler.computeReminders in UTC, reducing each trigger to its time and
 * occurrence date. January 5, 2026 is a Monday. Recurring offsets follow the next occurrence whose
 * reminder is still ahead. One-off tasks get nothing once the reminder has passed or the task is
 * done. Fixed-time reminders take either a weekday or a day offset from the due date.
 */
package app.engine

import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskReminder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test

class TaskReminderTriggerTest {
    private val zone = ZoneOffset.UTC
    private val mon = LocalDate.of(2026, 1, 5)

    /**
     * The same now is passed both as a local time and as an instant in the zone, so the two always
     * agree.
     */
    private fun triggers(task: Task, now: LocalDateTime) =
        ReminderScheduler.computeReminders(task, now, zone, now.toInstant(zone))
            .map { it.at to it.occurrenceDate }

    @Test
    fun recurringOffsetMovesToNextOccurrenceOnceTodaysHasPassed() {
        // Mondays and Wednesdays at 10:00, reminded 15 minutes before.
        val task = Task(
            title = "Gym", dueDate = mon, dueTime = LocalTime.of(10, 0),
            recurrence = Recurrence.Weekly(0b101), reminderOffsets = listOf(15),
        )
        // At 9:00 Monday's 9:45 reminder is still ahead, so it belongs to Monday's occurrence.
        assertEquals(
            listOf(LocalDateTime.of(2026, 1, 5, 9, 45) to mon),
            triggers(task, LocalDateTime.of(2026, 1, 5, 9, 0)),
        )
        // At 9:50 Monday's 9:45 has passed. Weekly(0b101) also sets bit 2, which is Wednesday
        // January 7, so the reminder moves to 9:45 that day.
        assertEquals(
            listOf(LocalDateTime.of(2026, 1, 7, 9, 45) to mon.plusDays(2)),
            triggers(task, LocalDateTime.of(2026, 1, 5, 9, 50)),
        )
    }

    @Test
    fun oneOffTaskPastItsReminderOrCompletedGetsNone() {
        val task = Task(title = "Call", dueDate = mon, dueTime = LocalTime.of(10, 0), reminderOffsets = listOf(30))
        // The reminder falls at 9:30, which is before now at 9:40.
        assertEquals(emptyList<Any>(), triggers(task, LocalDateTime.of(2026, 1, 5, 9, 40)))
        // A completed task gets no trigger even when its reminder is still two hours ahead.
        assertEquals(emptyList<Any>(), triggers(task.copy(isCompleted = true), LocalDateTime.of(2026, 1, 5, 8, 0)))
    }

    @Test
    fun weeklyReminderTakesItsNextWeekdayAndADayBeforeOneItsDate() {
        // Due Monday; reminded every Wednesday at 8:00 and once the evening before at 20:00.
        val task = Task(
            title = "Report", dueDate = mon,
            reminderTimes = listOf(TaskReminder(time = LocalTime.of(8, 0), weekDays = 1 shl 2), TaskReminder(dayOffset = -1, time = LocalTime.of(20, 0))),
        )
        // 1 shl 2 is Wednesday in the same bit layout, so from Saturday January 3 the next one is
        // January 7, with no occurrence date. dayOffset -1 counts back from the due Monday to
        // Sunday January 4 at 20:00 and is tied to that date.
        assertEquals(
            listOf(LocalDateTime.of(2026, 1, 7, 8, 0) to null, LocalDateTime.of(2026, 1, 4, 20, 0) to mon),
            triggers(task, LocalDateTime.of(2026, 1, 3, 12, 0)),
        )
    }
}
