/*
 * Tests the streak figure that `HabitStatsCoroutine` returns for a habit created 30 days ago, with
 * completions given as days before today. The suspend lambda's `invoke` is called directly with a
 * do-nothing continuation, and its return value is compared. The tests therefore rely on the
 * computation finishing without suspending.
 */
package app.habit

import app.habit.ui.HabitStatsCoroutine
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.HabitCompletion
import com.calrotix.app.domain.model.TreeType
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Test

class HabitStreakTest {
    private val today = LocalDate.now()
    private val habit = Habit(title = "Read", emoji = "📖", color = HabitColor.SAGE, treeType = TreeType.PINE,
        createdAt = today.minusDays(30).atStartOfDay())

    private fun streak(doneDaysAgo: List<Long>): Any? {
        // Each number becomes a completion with a count of 1 on that many days before today.
        val completions = doneDaysAgo.map { HabitCompletion(habit.id, today.minusDays(it), 1) }
        return HabitStatsCoroutine(3, null, 0).invoke(listOf(habit), completions, Continuation(EmptyCoroutineContext) {})
    }

    @Test
    fun unfinishedTodayKeepsStreakAndMissedDayEndsIt() {
        // Yesterday and the day before done, today not yet, four days ago done after a gap.
        assertEquals(2, streak(listOf(1, 2, 4)))
        // With today done as well, days 0, 1 and 2 make 3; day 3 is missing, so day 4 is not
        // counted.
        assertEquals(3, streak(listOf(0, 1, 2, 4)))
    }

    @Test
    fun daysWithNothingScheduledNeitherCountNorBreak() {
        // Scheduled only on yesterday's and three days ago's weekdays: the gap day between is skipped.
        val mask = (1 shl (today.minusDays(1).dayOfWeek.value - 1)) or (1 shl (today.minusDays(3).dayOfWeek.value - 1))
        // Bit (dayOfWeek − 1) marks a weekday, so only the weekdays of one and three days ago are
        // scheduled; two days ago and today are not.
        val sparse = habit.copy(daysMask = mask)
        val completions = listOf(1L, 3L).map { HabitCompletion(sparse.id, today.minusDays(it), 1) }
        val result = HabitStatsCoroutine(3, null, 0).invoke(listOf(sparse), completions, Continuation(EmptyCoroutineContext) {})
        // The two scheduled days were both done and the unscheduled day between them is skipped,
        // giving 2.
        assertEquals(2, result)
    }
}
