package app.ui.tasks2

import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.Task
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class DayTaskItemsTest {
    private val today = LocalDate.of(2026, 3, 11)

    @Test
    fun rolloverBringsUndoneWorkOfEarlierDays() {
        val daily = Task(id = "d", title = "Stretch", dueDate = today.minusDays(10), recurrence = Recurrence.Weekly(127))
        val late = Task(id = "o", title = "Call", dueDate = today.minusDays(2))
        // The daily task was last done four days ago: the three days after stay missed.
        val days = mapOf("d" to listOf(today.minusDays(4)))
        val items = collectDayTaskItems(listOf(daily, late), days, today, rollover = true)
        // One row a task: the daily task's row of the day carries the missed days.
        assertEquals(2, items.size)
        val overdue = items.filter { it.overdue }.associateBy { it.task.id }
        assertEquals(today, overdue.getValue("d").occurrenceDate)
        assertEquals(3L, overdue.getValue("d").missedCount)
        assertEquals(today.minusDays(2), overdue.getValue("o").occurrenceDate)
        // A weekly task that doesn't fall on the day comes at the earliest of its missed run.
        val weekly = Task(id = "w", title = "Swim", dueDate = today.minusDays(15), recurrence = Recurrence.Weekly(1 shl (today.dayOfWeek.value % 7)))
        val missed = collectDayTaskItems(listOf(weekly), emptyMap(), today, rollover = true).single()
        assertEquals(today.minusDays(13) to 2L, missed.occurrenceDate to missed.missedCount)
        // Without rollover only the day's own occurrence is left.
        assertEquals(1, collectDayTaskItems(listOf(daily, late), days, today, rollover = false).size)
    }
}
