package com.calrotix.app.domain.model

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit

/**
 * One reminder for a task.
 *
 * A reminder has a mode:
 *  - **One-time** (weekDays == 0) — a fixed moment: the task's due day shifted by [dayOffset] days,
 *    at a clock time, kept in the unified [minutes] encoding.
 *  - **Weekly** (weekDays != 0) — at [time] on each ticked weekday ([weekDays] bitmask,
 *    monday=bit 0..sunday=bit 6), e.g. weekdays at 9:00. It carries no day offset.
 *
 * Serialized as a compact CSV, one token per reminder:
 *  - one-time: the [minutes] value, e.g. `1230`;
 *  - weekly:   `w127@540` (`w` + weekDays bitmask, then `@` and the minute of the day).
 */
data class TaskReminder(
    /**
     * Whole days relative to the task's due **day**.
     */
    val dayOffset: Int = 0,
    /**
     * Time of day, minute precision.
     */
    val time: LocalTime,
    /**
     * Weekly recurrence: bit per weekday (monday=bit 0 .. sunday=bit 6) this reminder fires on at
     * [time]. 0 ⇒ a one-time reminder (the default); any other value ⇒ weekly.
     */
    val weekDays: Int = 0,
) : Comparable<TaskReminder> {

    /**
     * Absolute position in minutes from the due date's day start; can be negative (advance) or beyond
     * 24h. Only meaningful for a one-time reminder — a weekly one has no fixed calendar position.
     */
    val minutes: Int
        get() = dayOffset * MINUTES_PER_DAY + time.hour * 60 + time.minute

    /**
     * True when this fires on recurring weekdays (weekly: every ticked weekday at [time]) rather than
     * once at a fixed day offset. A one-time reminder has [weekDays] = 0.
     */
    val isWeekly: Boolean get() = weekDays != 0

    /** One-time reminders first, then by position (weekly ones by time of day), then by weekdays. */
    override fun compareTo(other: TaskReminder): Int = compareValuesBy(
        this,
        other,
        { it.isWeekly },
        { if (it.isWeekly) it.time.hour * 60 + it.time.minute else it.minutes },
        { it.weekDays },
    )

    /**
     * True when a weekly reminder is scheduled on [day] (always false for a one-time reminder). The
     * bitmask bit for MONDAY is `1 shl 0` … SUNDAY is `1 shl 6`.
     */
    fun firesOn(day: DayOfWeek): Boolean = (weekDays and (1 shl (day.value - 1))) != 0

    /**
     * Next occurrence of a **weekly** reminder strictly after [after] — the earliest ticked weekday
     * (from [after]'s date on, up to one full week ahead) whose at-[time] moment lies after it;
     * `null` for a one-time reminder.
     */
    fun nextWeeklyAfter(after: LocalDateTime): LocalDateTime? {
        if (!isWeekly) return null
        val today = after.toLocalDate()
        // The range is inclusive so offset 7 reaches the same weekday next week: with only Monday
        // ticked at 9:00 and after Monday 10:00, offset 0 is already past, so Monday a week later
        // is returned.
        for (offset in 0..7) {
            val date = today.plusDays(offset.toLong())
            if (!firesOn(date.dayOfWeek)) continue
            val candidate = date.atTime(time)
            if (candidate.isAfter(after)) return candidate
        }
        // Reached only when no bit 0..6 is set, since any ticked weekday comes round within eight
        // days.
        return null
    }

    /**
     * The due date shifted by [dayOffset] days. Only meaningful for a one-time reminder; a weekly
     * reminder has no single calendar occurrence.
     */
    fun dateFor(dueDate: LocalDate): LocalDate = dueDate.plusDays(dayOffset.toLong())

    companion object {
        private const val MINUTES_PER_DAY = 24 * 60

        /** About 10 years around the due date. One-time only; weekly reminders carry no offset. */
        const val MAX_DAY_OFFSET = 10 * 366

        /** Weekday presets for the task weekly reminder. */
        const val WEEKDAYS = 0b0011111 // Mon–Fri
        const val WEEKEND = 0b1100000 // Sat, Sun
        const val ALL_DAYS = 0b1111111 // Mon–Sun

        /** A weekly reminder at [time] on each ticked [weekDays] bit (no bits ⇒ null — nothing to schedule). */
        fun weekly(weekDays: Int, time: LocalTime): TaskReminder? {
            // Bits above Sunday are dropped, and a mask left empty yields null.
            val mask = weekDays and ALL_DAYS
            if (mask == 0) return null
            // Seconds and nanos are cleared so a reminder equals its own round trip through
            // toToken and parseToken.
            return TaskReminder(weekDays = mask, time = time.withSecond(0).withNano(0))
        }

        /** A one-time reminder at [time] on [date] relative to [dueDate]. */
        fun at(dueDate: LocalDate, date: LocalDate, time: LocalTime): TaskReminder =
            TaskReminder(
                dayOffset = ChronoUnit.DAYS.between(dueDate, date).toInt(),
                time = time.withSecond(0).withNano(0),
            )

        /** Build from the unified minute encoding (negative/overflow → day offset + time); null out of range. */
        fun fromMinutes(minutes: Int): TaskReminder? {
            // floorDiv and floorMod keep the remainder in 0..1439 for negative input: -30 gives
            // day -1 at 23:30, where truncating division would give day 0 and a negative remainder
            // that LocalTime.of rejects.
            val day = Math.floorDiv(minutes, MINUTES_PER_DAY)
            if (day !in -MAX_DAY_OFFSET..MAX_DAY_OFFSET) return null
            val rem = Math.floorMod(minutes, MINUTES_PER_DAY)
            return TaskReminder(day, LocalTime.of(rem / 60, rem % 60))
        }

        // Unparseable tokens are skipped, so an empty string gives an empty list, and duplicates
        // collapse before sorting.
        fun parseCsv(csv: String): List<TaskReminder> =
            csv.split(',')
                .mapNotNull { token -> parseToken(token) }
                .distinct()
                .sorted()

        /** A one-time token in the [minutes] encoding, or a weekly `w127@540`; one token is one reminder. */
        fun parseToken(raw: String): TaskReminder? {
            val token = raw.trim()
            if (token.startsWith("w")) {
                val at = token.indexOf('@')
                if (at < 0) return null
                val weekDays = token.substring(1, at).toIntOrNull() ?: return null
                val rem = token.substring(at + 1).toIntOrNull() ?: return null
                // A value of 1440 or more would make LocalTime.of throw for hour 24.
                if (rem !in 0..<MINUTES_PER_DAY) return null
                return weekly(weekDays, LocalTime.of(rem / 60, rem % 60))
            }
            return token.toIntOrNull()?.let(::fromMinutes)
        }

        fun toCsv(reminders: List<TaskReminder>): String =
            reminders.joinToString(",") { toToken(it) }

        // The weekly token stores only the minute of the day, which is the form parseToken accepts
        // after the '@'.
        fun toToken(r: TaskReminder): String =
            if (r.isWeekly) "w${r.weekDays}@${r.time.hour * 60 + r.time.minute}"
            else r.minutes.toString()
    }
}
