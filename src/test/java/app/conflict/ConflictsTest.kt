/*
 * Checks findConflict and findFreeSlot on a day of three tasks, with every time given in minutes
 * after midnight.
 */
package app.conflict

import com.calrotix.app.domain.model.Task
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConflictsTest {
    private fun task(id: String, start: String, minutes: Int) =
        Task(id = id, title = id, dueTime = LocalTime.parse(start), durationMinutes = minutes)

    private val day = listOf(task("a", "09:00", 60), task("b", "10:00", 30), task("c", "12:00", 60))

    @Test
    fun conflictSkipsTheEditedTaskAndTouchingEnds() {
        // 9:30 to 10:30 overlaps a, which is skipped as the edited task, and b, which starts at
        // 10:00.
        assertEquals("b", findConflict(9 * 60 + 30, 60, "a", day)?.id)
        assertNull(findConflict(11 * 60, 60, null, day))
    }

    @Test
    fun freeSlotStepsPastBackToBackTasksAndFailsAtMidnight() {
        // 9:15 overlaps a and then b, which ends at 10:30; 10:30 to 11:30 is free before c.
        assertEquals(10 * 60 + 30, findFreeSlot(9 * 60 + 15, 60, null, day))
        // A 60-minute slot starting at 23:30 would run past 24:00.
        assertNull(findFreeSlot(23 * 60 + 30, 60, null, day))
    }
}
