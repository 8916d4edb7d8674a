/*
 * Checks how Recurrence encodes rules and how it finds dates: the packed every-N-weeks value,
 * weekday masks with bit zero as Monday, odd and even weeks, and monthly days past the end of
 * short months.
 */
package com.calrotix.app.domain.model

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RecurrenceTest {
    private val mon = LocalDate.of(2026, 1, 5) // Monday of ISO week 2 of 2026

    @Test
    fun everyNWeeksPacksIntervalAboveWeekdayMask() {
        val rule = Recurrence.EveryNWeeks(daysMask = 0b101, n = 3)
        // n is packed above the mask: 3 × 256 + 0b101 = 768 + 5 = 773.
        assertEquals("EVERY_N_WEEKS" to 773, rule.encode())
        assertEquals(rule, Recurrence.decode("EVERY_N_WEEKS", 773))
    }

    @Test
    fun weeklyMaskBitZeroIsMonday() {
        val rule = Recurrence.Weekly(0b100) // Wednesday only
        assertTrue(rule.occursOn(mon.plusDays(2), mon))
        assertFalse(rule.occursOn(mon, mon))
        // After Wednesday the 7th, the next Wednesday is the 14th, nine days after the Monday.
        assertEquals(mon.plusDays(9), rule.nextAfter(mon.plusDays(2), mon))
    }

    @Test
    fun oddAndEvenWeeksAlternate() {
        // The week of 2025-12-29 is odd, so the week of 2026-01-05 is even.
        val even = Recurrence.BiWeekly(daysMask = 0b1, evenWeeks = true)
        assertTrue(even.occursOn(mon, mon.minusWeeks(4)))
        assertFalse(even.occursOn(mon.plusWeeks(1), mon.minusWeeks(4)))
        // The week of mon is even, so the next even-week Monday is two weeks on.
        assertEquals(mon.plusWeeks(2), even.nextAfter(mon, mon))
    }

    @Test
    fun monthlyDay31FallsOnLastDayOfShortMonths() {
        val rule = Recurrence.MonthlyDay(31)
        val start = LocalDate.of(2026, 1, 31)
        assertEquals(LocalDate.of(2026, 2, 28), rule.nextAfter(start, start))
        // Jan 31, Feb 28 and Mar 31 give three occurrences.
        assertEquals(3L, rule.countOnOrBefore(LocalDate.of(2026, 3, 31), start))
    }
}
