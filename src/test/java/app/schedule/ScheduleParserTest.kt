/*
 * Checks ScheduleParser.parseSchedule on pasted timetables: tables with weekday columns, numbered
 * slot lists, week parity headers, dated day headers, and text with no lessons. Each entry is
 * flattened to a list of weekday, date, title, time, duration, note and parity, so one
 * assertEquals compares all fields in order.
 */
package app.schedule

import java.time.LocalDate
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ScheduleParserTest {
    /**
     * Fixed, so dated headers parse the same whichever day the tests run.
     */
    private val today = LocalDate.of(2024, 9, 4)

    private fun parse(text: String) = ScheduleParser.parseSchedule(text, today)
        .map { listOf(it.weekday, it.date, it.title, it.time, it.durationMinutes, it.note, it.parity) }

    @Test
    fun tableWithWeekdayColumnsTakesTimesFromNumberedFirstColumn() {
        val text = """
            | № | Понедельник | Вторник |
            |---|---|---|
            | 1. 08:30-10:00 | Математика | Физика |
            | 2. 10:10-11:40 | История | — |
        """.trimIndent()
        // Entries come grouped by weekday, with 0 for the first day column. The time 08:30-10:00
        // gives 90 minutes, and the dash cell gives no entry.
        assertEquals(
            listOf(
                listOf(0, null, "Математика", LocalTime.of(8, 30), 90, null, null),
                listOf(0, null, "История", LocalTime.of(10, 10), 90, null, null),
                listOf(1, null, "Физика", LocalTime.of(8, 30), 90, null, null),
            ),
            parse(text),
        )
    }

    @Test
    fun numberedSlotsGiveTheirTimesToLessonLines() {
        val text = "1 пара 9:00-10:30\n2 пара 10:40-12:10\nПонедельник\n1 пара Алгебра\n2 пара Химия"
        // The two slot lines only define times. Each later lesson line with the same number takes
        // that slot's start and its 90-minute length.
        assertEquals(
            listOf(
                listOf(0, null, "Алгебра", LocalTime.of(9, 0), 90, null, null),
                listOf(0, null, "Химия", LocalTime.of(10, 40), 90, null, null),
            ),
            parse(text),
        )
    }

    @Test
    fun weekParityHeadersAndInlineParityMarkEntries() {
        val text = "Нечётная неделя\nПн\n9:00 Алгебра\nЧётная неделя\nПн\n9:00 Геометрия\nTuesday (even)\n10:00 Chemistry"
        assertEquals(
            listOf(Parity.ODD, Parity.EVEN, Parity.EVEN),
            ScheduleParser.parseSchedule(text, today).map { it.parity },
        )
    }

    @Test
    fun datedDayHeadersGiveDatesAndNoParity() {
        val text = "Понедельник, 2 сентября\n10:00-11:30 — Лекция (ауд. 305)\nВт 03.09.2024\n12:00 Семинар"
        // The part in brackets becomes the note, the dash before the title is dropped, and a lone
        // start time leaves the duration null.
        assertEquals(
            listOf(
                listOf(0, LocalDate.of(2024, 9, 2), "Лекция", LocalTime.of(10, 0), 90, "ауд. 305", null),
                listOf(1, LocalDate.of(2024, 9, 3), "Семинар", LocalTime.of(12, 0), null, null, null),
            ),
            parse(text),
        )
    }

    @Test
    fun textWithOnlyHeadingsAndSeparatorsGivesNothing() {
        assertTrue(parse("Расписание: группа 101\n---\nНеделя 1").isEmpty())
    }
}
