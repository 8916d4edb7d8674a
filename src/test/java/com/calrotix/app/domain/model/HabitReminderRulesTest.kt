/*
 * Checks that HabitReminderRules writes a habit's reminder rules, offsets and times into one
 * comma-separated string and parses it back. A blank string falls back to the given minute. It
 * also checks that bit zero of daysMask is Monday.
 */
package com.calrotix.app.domain.model

import java.time.DayOfWeek
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HabitReminderRulesTest {
    private val habit = Habit(title = "Read", emoji = "📖", color = HabitColor.SAGE, treeType = TreeType.PINE)

    @Test
    fun encodeThenParseKeepsTimesOffsetsAndRules() {
        val rule = TaskReminder.weekly(TaskReminder.WEEKDAYS, LocalTime.of(7, 15))!!
        val h = habit.copy(
            reminderTimes = listOf(LocalTime.of(21, 0), LocalTime.of(8, 30)),
            reminderOffsets = listOf(10),
            reminderRules = listOf(rule),
        )
        val csv = HabitReminderRules.encode(h)
        // The rule's 7:15 is 7 × 60 + 15 = 435, and 31 sets the five low bits, Monday to Friday.
        // The times come out sorted as minutes: 8:30 is 510 and 21:00 is 1260.
        assertEquals("r:w31@435,b10,510,1260", csv)
        assertEquals(
            HabitReminderRules.Rules(listOf(LocalTime.of(8, 30), LocalTime.of(21, 0)), listOf(10), listOf(rule)),
            HabitReminderRules.parse(csv, fallbackMinuteOfDay = 600),
        )
    }

    @Test
    fun fallbackMinuteOnlyForBlankCsv() {
        // 600 minutes is 10:00, which is used only because the string is blank.
        assertEquals(listOf(LocalTime.of(10, 0)), HabitReminderRules.parse("", 600).times)
        // A non-blank string yields only its own times, and 1440 (24 × 60) yields none.
        assertEquals(emptyList<LocalTime>(), HabitReminderRules.parse("b5,1440", 600).times)
    }

    @Test
    fun daysMaskBitZeroIsMonday() {
        // 0b100 sets bit 2, which with bit zero as Monday is Wednesday.
        val wednesdayOnly = habit.copy(daysMask = 0b100)
        assertTrue(wednesdayOnly.isActiveOn(DayOfWeek.WEDNESDAY))
        assertFalse(wednesdayOnly.isActiveOn(DayOfWeek.MONDAY))
    }
}
