/*
 * Checks how TimeParser.parse splits a quick entry into a title, a start time and a duration in
 * minutes.
 */
package app.schedule

import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test

class TimeParserTest {

    @Test
    fun timeRangeGivesStartAndDuration() {
        assertEquals(QuickEntry("Read", LocalTime.of(19, 0), 60), TimeParser.parse("Read 19:00-20:00"))
        // Bare hours 13-15 read as 13:00 with 120 minutes.
        assertEquals(QuickEntry("Gym", LocalTime.of(13, 0), 120), TimeParser.parse("Gym 13-15"))
    }

    @Test
    fun prepositionHourIsCutFromTitle() {
        assertEquals(QuickEntry("Зарядка", LocalTime.of(9, 0), null), TimeParser.parse("Зарядка в 9"))
    }

    @Test
    fun decimalHoursAndMinutesAddUp() {
        assertEquals(QuickEntry("Учёба", null, 150), TimeParser.parse("Учёба 2.5ч"))
        assertEquals(QuickEntry("Walk", null, 90), TimeParser.parse("Walk 1h 30min"))
    }

    @Test
    fun invalidTimeIsLeftInTitle() {
        // 25:00 is not a valid time, so it stays in the title.
        assertEquals(QuickEntry("Call 25:00", null, null), TimeParser.parse("Call 25:00"))
    }
}
