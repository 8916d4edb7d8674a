/*
 * Checks the calendar state that TodayStateCombiner builds for March 2024 from habit completions.
 * ALL_DONE means every habit that existed on a day reached its goal, PARTIAL means only some did,
 * and NONE means none did. Partial progress on a counter habit still gives NONE. A habit created
 * after a day does not count for that day, and leadingBlanks pads the first week.
 */
package app.calendar

import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.HabitCompletion
import com.calrotix.app.domain.model.ProgressType
import com.calrotix.app.domain.model.TreeType
import java.time.LocalDate
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Test

class DayMarkTest {
    private val month = YearMonth.of(2024, 3)
    private val created = LocalDate.of(2024, 1, 1).atStartOfDay()
    private val read = Habit(title = "Read", emoji = "", color = HabitColor.SAGE, treeType = TreeType.PINE, createdAt = created)
    /**
     * water is a Counter(3) habit, so it reaches its goal only at a completion value of 3. read is
     * done with a value of 1, as day 4 shows.
     */
    private val water = Habit(title = "Water", emoji = "", color = HabitColor.MOSS, treeType = TreeType.PINE,
        progressType = ProgressType.Counter(3), createdAt = created)

    @Test
    fun marksAllPartialAndNone() {
        val completions = listOf(
            HabitCompletion(read.id, month.atDay(4), 1), HabitCompletion(water.id, month.atDay(4), 3),
            HabitCompletion(read.id, month.atDay(5), 1), HabitCompletion(water.id, month.atDay(5), 2),
            HabitCompletion(water.id, month.atDay(6), 2),
        )
        val state = TodayStateCombiner().calendar(listOf(read, water), completions, month, month.atDay(4), AppSettings())
        // Day 4: read has 1 and water has 3 of 3, so both reached their goal.
        assertEquals(DayMark.ALL_DONE, state.marks[month.atDay(4)])
        // Day 5: read is done but water has only 2 of 3.
        assertEquals(DayMark.PARTIAL, state.marks[month.atDay(5)])
        // Day 6: water's 2 of 3 is below its goal, and read has no entry, so no habit counts as
        // done.
        assertEquals(DayMark.NONE, state.marks[month.atDay(6)])
    }

    @Test
    fun habitsCreatedLaterDoNotCountBefore() {
        // This copy of water exists only from March 10, so it is left out of every earlier day.
        val late = water.copy(createdAt = month.atDay(10).atStartOfDay())
        val completions = listOf(HabitCompletion(read.id, month.atDay(9), 1), HabitCompletion(read.id, month.atDay(10), 1))
        val state = TodayStateCombiner().calendar(listOf(read, late), completions, month, month.atDay(1), AppSettings())
        // On the 9th only read exists, so read alone makes the day ALL_DONE; on the 10th late
        // counts too and has no completion.
        assertEquals(DayMark.ALL_DONE, state.marks[month.atDay(9)])
        assertEquals(DayMark.PARTIAL, state.marks[month.atDay(10)])
        // March 2024 starts on a Friday: four blanks before it in a Monday-first week.
        assertEquals(4, state.leadingBlanks)
    }
}
