package app.slots

import com.calrotix.app.domain.model.Task
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FreeSlotsTest {
    private fun task(title: String, at: String, minutes: Int) =
        Task(id = title, title = title, dueTime = LocalTime.parse(at), durationMinutes = minutes)

    @Test
    fun conflictMovesToTheEndOfTheChainOfBusyTasks() {
        // 19:00 for 60 min collides with 18:30-19:30 and then with 19:30-20:15: the first free
        // start is 20:15, which just fits before 21:15; the task itself does not count.
        val tasks = listOf(task("Gym", "18:30", 60), task("Dinner", "19:30", 45), task("Film", "21:15", 60), task("Read", "19:00", 60))
        assertEquals(20 * 60 + 15, nextFreeStartMinutes(19 * 60, 60, "Read", tasks))
    }

    @Test
    fun noRoomBeforeMidnightGivesNull() {
        assertNull(nextFreeStartMinutes(23 * 60, 60, "Read", listOf(task("Late", "22:45", 60))))
    }
}
