/*
 * Checks how TaskReminder reads and writes its minute-based tokens: a negative token falls on the
 * day before and writes back unchanged, a CSV list drops an out-of-day weekly token and puts
 * one-time reminders before weekly ones, and a weekend reminder's next time skips unticked days.
 */
package com.calrotix.app.domain.model

import java.time.LocalDateTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TaskReminderTest {
    @Test
    fun negativeMinutesMeanTheDayBefore() {
        // Minus 30 minutes from midnight is 23:30 one day earlier, so dayOffset is -1.
        val r = TaskReminder.parseToken("-30")!!
        assertEquals(-1, r.dayOffset)
        assertEquals(LocalTime.of(23, 30), r.time)
        assertEquals("-30", TaskReminder.toToken(r))
    }

    @Test
    fun weeklyTokenRoundTripsAndSortsAfterOneTime() {
        val csv = "w31@540,1230,w3@1440"
        val parsed = TaskReminder.parseCsv(csv)
        // w3@1440 is out of the day and dropped; one-time reminders come first.
        assertEquals("1230,w31@540", TaskReminder.toCsv(parsed))
        assertNull(TaskReminder.weekly(0b10000000, LocalTime.NOON))
    }

    @Test
    fun weeklyNextOccurrenceSkipsUntickedDays() {
        val r = TaskReminder.weekly(TaskReminder.WEEKEND, LocalTime.of(9, 0))!!
        // Friday 2026-01-09 10:00 -> Saturday 09:00.
        assertEquals(LocalDateTime.of(2026, 1, 10, 9, 0), r.nextWeeklyAfter(LocalDateTime.of(2026, 1, 9, 10, 0)))
    }
}
