/*
 * Checks parseItems on two list lines split by a blank line. The dash prefix is dropped, and a
 * time range gives the start time, a 60-minute duration and the given day. A line without a time
 * keeps no date.
 */
package app.habit.common

import java.time.LocalDate
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ParseItemsTest {
    private val today = LocalDate.of(2026, 3, 2)

    @Test
    fun timedLineIsDueTodayAndUntimedLineStaysUndated() {
        val items = parseItems("- Read 19:00-20:00\n\nCall mum", today)
        assertEquals(listOf("Read", "Call mum"), items.map { it.title })
        assertEquals(today, items[0].dueDate)
        assertEquals(LocalTime.of(19, 0), items[0].dueTime)
        assertEquals(60, items[0].durationMinutes)
        assertNull(items[1].dueDate)
    }
}
