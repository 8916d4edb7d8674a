/*
 * Checks DateSetHandler, which serves the pause start and end pickers as a two-step flow. The step
 * value shared through the int state decides which date the next pick sets, with step 1 for the
 * start, step 2 for the end, and 0 once done. The start and end states are also adjusted so the
 * end never comes before the start.
 */
package app.habit.ui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateSetHandlerTest {
    private val start = mutableStateOf<LocalDate?>(null)
    private val end = mutableStateOf<LocalDate?>(LocalDate.of(2026, 5, 9))
    private val step = mutableIntStateOf(1)

    @Test
    fun startDateMovesOnToTheEndDateStep() {
        // The picker's month is zero-based, so month 4 is stored as May; setting the start moves
        // the flow on to step 2.
        DateSetHandler(1, start, end, step).onDateSet(null, 2026, 4, 1)
        assertEquals(LocalDate.of(2026, 5, 1), start.value)
        assertEquals(2, step.intValue)
        // Setting the end finishes the flow, and step goes back to 0.
        DateSetHandler(2, start, end, step).onDateSet(null, 2026, 4, 7)
        assertEquals(LocalDate.of(2026, 5, 7), end.value)
        assertEquals(0, step.intValue)
    }

    @Test
    fun clearingTheStartClearsTheEndToo() {
        start.value = LocalDate.of(2026, 5, 1)
        // On step 1, onClick with which = 0 clears the start and takes the end with it.
        DateSetHandler(1, start, end, step).onClick(null, 0)
        assertNull(start.value)
        assertNull(end.value)
    }

    @Test
    fun pauseNeverEndsBeforeItStarts() {
        start.value = LocalDate.of(2026, 5, 10)
        // An end picked before the start is raised to the start date.
        DateSetHandler(2, start, end, step).onDateSet(null, 2026, 4, 3)
        assertEquals(LocalDate.of(2026, 5, 10), end.value)
        // A later start moves an earlier end along.
        end.value = LocalDate.of(2026, 5, 12)
        // A start moved past the current end drags the end to the same day.
        DateSetHandler(1, start, end, step).onDateSet(null, 2026, 4, 20)
        assertEquals(LocalDate.of(2026, 5, 20), end.value)
    }
}
