package app.task

import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.Task
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules of a repeating task's days: end after N, skipped and extra days, the next open day. */
@RunWith(RobolectricTestRunner::class)
class TaskRecurrenceRulesTest {
    private val mon = LocalDate.of(2024, 9, 2)

    @Test
    fun endAfterCountSkipAndExtraDaysShapeTheSeries() {
        // Mondays and Wednesdays, four times, with the first Wednesday skipped and a Saturday added.
        val task = Task(title = "Gym", dueDate = mon, recurrence = Recurrence.Weekly(1 or 4), recurrenceCount = 4,
            skipDates = setOf(mon.plusDays(2)), extraDates = setOf(mon.plusDays(5)))
        assertTrue(task.occursOn(mon))
        assertFalse(task.occursOn(mon.plusDays(2)))
        assertTrue(task.occursOn(mon.plusDays(5)))
        assertTrue(task.occursOn(mon.plusDays(9)))
        assertFalse(task.occursOn(mon.plusDays(14)))
        assertEquals(mon.plusDays(5), task.nextOccurrenceAfter(mon))
        assertEquals(mon.plusDays(7), task.nextOccurrenceAfter(mon.plusDays(5)))
        assertNull(task.nextOccurrenceAfter(mon.plusDays(9)))
    }

    @Test
    fun nextOpenDayPassesOverDoneDays() {
        // The planner's "soon" list takes the next day not yet done.
        val task = Task(title = "Read", dueDate = mon, recurrence = Recurrence.Weekly(127))
        val done = setOf(mon.plusDays(1), mon.plusDays(2))
        assertEquals(mon.plusDays(3), task.nextOccurrenceAfter(mon) { it !in done })
        assertEquals(mon.plusDays(1), task.nextOccurrenceAfter(mon))
    }
}
