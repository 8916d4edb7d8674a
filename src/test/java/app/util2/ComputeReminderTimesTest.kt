package app.util2

import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.TreeType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test

class ComputeReminderTimesTest {
    private val zone = ZoneOffset.UTC
    // Wednesday 2024-03-06, 10:00.
    private val now = LocalDateTime.of(2024, 3, 6, 10, 0)
    private val habit = Habit(title = "Read", emoji = "", color = HabitColor.SAGE, treeType = TreeType.PINE)

    private fun triggers(h: Habit) = computeReminderTimes(h, now, zone, now.toInstant(zone))

    @Test
    fun passedTimeMovesToNextScheduledDay() {
        // 09:00 has passed today; Thursday is not scheduled (Mon, Wed, Fri only), so Friday.
        val h = habit.copy(daysMask = 0b0010101, reminderTimes = listOf(LocalTime.of(9, 0), LocalTime.of(18, 0)))
        assertEquals(listOf(LocalDateTime.of(2024, 3, 6, 18, 0)), triggers(h).map { it.at })
        val morning = triggers(h.copy(reminderTimes = listOf(LocalTime.of(9, 0)))).single()
        assertEquals(LocalDate.of(2024, 3, 8), morning.occurrenceDate)
        assertEquals(morning.at.toInstant(zone).toEpochMilli(), morning.epochMillis)
    }

    @Test
    fun offsetBeforeStartTimeBelongsToItsOccurrenceAndPauseSkipsDays() {
        // One day before a 08:00 start fires at 08:00 the day before; today's (Wed) and
        // Thursday's have passed or are paused, so the occurrence is Friday, fired Thursday.
        val h = habit.copy(scheduledTime = LocalTime.of(8, 0), reminderOffsets = listOf(24 * 60),
            pausedFrom = LocalDate.of(2024, 3, 7), pausedUntil = LocalDate.of(2024, 3, 7))
        val t = triggers(h).single()
        assertEquals(LocalDate.of(2024, 3, 8), t.occurrenceDate)
        assertEquals(LocalDateTime.of(2024, 3, 7, 8, 0), t.at)
    }

    @Test
    fun nothingToRemindGivesNoTriggers() {
        assertEquals(emptyList<Any>(), triggers(habit.copy(daysMask = 0, reminderTimes = listOf(LocalTime.NOON))))
    }
}
