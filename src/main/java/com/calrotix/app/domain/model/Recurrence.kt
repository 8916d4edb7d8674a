package com.calrotix.app.domain.model

import java.time.DateTimeException
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Repeat rule, resolved relative to an anchor start date (the first scheduled date).
 *
 * A "Daily" rule is spelled [Weekly] with `daysMask = 127` (bit (dow−1) = 1<<(dow−1), Monday=0
 * … Sunday=6, matching `java.time.DayOfWeek`; 127 = bits 0–6 = Mon..Sun).
 *
 * Period recurrences ([EveryNWeeks] / [BiWeekly] / [Weekly]) take a `daysMask` of selected weekdays;
 * an empty mask never fires. Calendar recurrences ([EveryNDays] / [EveryNMonths] / [EveryNYears] /
 * [MonthlyDay]) are anchored by their own interval/day, not by the weekday, so they have no `daysMask`.
 */
sealed interface Recurrence {
    data object None : Recurrence

    /** Fires on one or more weekdays ([daysMask], bit = day-of-week−1). */
    data class Weekly(val daysMask: Int) : Recurrence

    /** Fires every [n] days counted from the anchor. */
    data class EveryNDays(val n: Int) : Recurrence

    /** Fires every [n] weeks on the weekdays in [daysMask]. */
    data class EveryNWeeks(val daysMask: Int, val n: Int) : Recurrence

    /** Fires every 2 weeks — on the weekdays in [daysMask], in weeks of [evenWeeks] parity (ISO). */
    data class BiWeekly(val daysMask: Int, val evenWeeks: Boolean) : Recurrence

    /** Fires the same day-of-month every [n] months (e.g. monthly rent, n=1). */
    data class EveryNMonths(val n: Int) : Recurrence

    /** Fires the same date every [n] years (e.g. annual, n=1). */
    data class EveryNYears(val n: Int) : Recurrence

    /** Fires on a fixed day-of-month (1..31; 31 = the month's last day). */
    data class MonthlyDay(val dayOfMonth: Int) : Recurrence

    companion object {
        private const val ALL_WEEKDAYS = 0b1111111 // bits 0..6 = Monday..Sunday
        private val PARITY_ANCHOR = LocalDate.of(2025, 12, 29) // Monday of ISO week 1 of 2026

        /** Decodes a kind string and its packed value, as produced by [encode]. Unknown kinds decode to [None]. */
        fun decode(kind: String, daysMask: Int): Recurrence = when (kind) {
            "WEEKLY" -> Weekly(daysMask)
            "EVERY_N" -> EveryNDays(daysMask)
            "EVERY_N_WEEKS" -> EveryNWeeks(daysMask and 0xff, (daysMask shr 8).coerceAtLeast(1))
            "WEEK_ODD", "WEEK_EVEN" -> BiWeekly(daysMask, evenWeeks = kind == "WEEK_EVEN")
            "MONTHLY" -> MonthlyDay(daysMask)
            "EVERY_N_MONTHS" -> EveryNMonths(daysMask.coerceAtLeast(1))
            "EVERY_N_YEARS" -> EveryNYears(daysMask.coerceAtLeast(1))
            else -> None
        }

        /**
         * Weeks are counted from PARITY_ANCHOR's week, so that week and every second week after it
         * are odd (count 0 gives false), and the week after it is even. floorMod keeps the parity
         * right for dates before the anchor, where the count is negative.
         */
        fun isoWeekIsEven(date: LocalDate): Boolean =
            Math.floorMod(ChronoUnit.WEEKS.between(PARITY_ANCHOR, date.with(DayOfWeek.MONDAY)), 2L) == 1L

        private fun nextWeekday(d: LocalDate, mask: Int, stepWeeks: Long = 1L): LocalDate? {
            // Only bits 0..6 count. With none set, the `first` call below would throw, so an empty
            // mask yields null.
            if ((mask and ALL_WEEKDAYS) == 0) return null
            val cur = d.dayOfWeek.value - 1
            (cur..6).firstOrNull { (mask and (1 shl it)) != 0 }?.let { return d.plusDays((it - cur).toLong()) }
            // No weekday later in this week -> first selected weekday in a later week.
            val firstInMask = (0..6).first { (mask and (1 shl it)) != 0 }
            // stepWeeks lets periodic rules skip their off weeks when no selected weekday remains
            // in the current week.
            return d.with(DayOfWeek.MONDAY).plusWeeks(stepWeeks).plusDays(firstInMask.toLong())
        }

        /** Occurrences in `[queryStart, day]` of the weekdays in [mask], in periods of [stepWeeks] weeks
         *  starting at [anchorMonday]. Counted per weekday, so it's correct for single- and multi-day masks. */
        private fun countWeekdays(
            day: LocalDate,
            queryStart: LocalDate,
            mask: Int,
            stepWeeks: Long,
            anchorMonday: LocalDate,
        ): Long {
            // Counts matching days from anchorMonday through target, inclusive. Only the first
            // week of each stepWeeks-long period fires, so day offsets 0..6 are checked against
            // the remainder. Example: Mon+Wed mask, stepWeeks 2, target 16 days on gives one full
            // period (2) plus remainder 2 covering both bits (2), so 4.
            fun countThrough(target: LocalDate): Long {
                val days = ChronoUnit.DAYS.between(anchorMonday, target)
                if (days < 0) return 0
                val fullPeriods = days / (7L * stepWeeks)
                val remainder = days % (7L * stepWeeks)
                val perFullPeriod = Integer.bitCount(mask and 0b1111111).toLong()
                val inLastPeriod = (0..6).count { it <= remainder && (mask and (1 shl it)) != 0 }
                return fullPeriods * perFullPeriod + inLastPeriod
            }
            // Subtracting the count before queryStart drops selected weekdays that fall earlier in
            // the anchor week than the anchor itself. The LocalDate.MIN check is needed because
            // minusDays(1) there would throw.
            return countThrough(day) - (if (queryStart == LocalDate.MIN) 0 else countThrough(queryStart.minusDays(1)))
        }
    }

    // Encodes as a (kind, daysMask) pair. The `kind` string is the discriminator read back by [decode];
    // `daysMask` is overloaded per kind (weekday bitmask, packed week-interval + week mask, or bare count).
    fun encode(): Pair<String, Int> = when (this) {
        // EVERY_N_WEEKS packs n above bit 8 and the weekday mask in the low byte. For example, n=3
        // with Mon+Wed (0b101) encodes as 773, and decode splits it back with `and 0xff` and `shr
        // 8`. NONE reaches decode's else branch.
        None -> "NONE" to 0
        is Weekly -> "WEEKLY" to daysMask
        is EveryNDays -> "EVERY_N" to n
        is MonthlyDay -> "MONTHLY" to dayOfMonth
        is BiWeekly -> (if (evenWeeks) "WEEK_EVEN" else "WEEK_ODD") to daysMask
        is EveryNWeeks -> "EVERY_N_WEEKS" to ((n shl 8) or daysMask)
        is EveryNMonths -> "EVERY_N_MONTHS" to n
        is EveryNYears -> "EVERY_N_YEARS" to n
    }

    /** Plain-English summary. */
    fun label(): String = when (this) {
        None -> "Once"
        is Weekly -> if (daysMask == ALL_WEEKDAYS) "Every day" else "By weekdays"
        is BiWeekly -> if (evenWeeks) "Even weeks" else "Odd weeks"
        is EveryNDays -> if (n == 1) "Every day" else "Every $n days"
        is MonthlyDay -> if (dayOfMonth >= 31) "Last day of month" else "Day $dayOfMonth each month"
        is EveryNWeeks -> "Every $n weeks"
        is EveryNMonths -> if (n == 1) "Every month" else "Every $n months"
        is EveryNYears -> if (n == 1) "Every year" else "Every $n years"
    }

    /**
     * Does this recurrence occur on [date], given its anchor date [start]?
     * Dates before the anchor never match.
     */
    fun occursOn(date: LocalDate, start: LocalDate): Boolean = when (this) {
        None -> date == start
        is Weekly -> !date.isBefore(start) && (daysMask and (1 shl (date.dayOfWeek.value - 1))) != 0
        is EveryNWeeks ->
            !date.isBefore(start) &&
                (daysMask and (1 shl (date.dayOfWeek.value - 1))) != 0 &&
                ChronoUnit.WEEKS.between(start.with(DayOfWeek.MONDAY), date.with(DayOfWeek.MONDAY)) %
                // n is raised to at least 1 so zero or negative values can't divide by zero. Weeks
                // are counted between Mondays, so the anchor's own week is period 0.
                n.coerceAtLeast(1) == 0L
        is BiWeekly ->
            !date.isBefore(start) &&
                (daysMask and (1 shl (date.dayOfWeek.value - 1))) != 0 &&
                isoWeekIsEven(date) == evenWeeks
        is EveryNDays ->
            !date.isBefore(start) &&
                ChronoUnit.DAYS.between(start, date) % n.coerceAtLeast(1) == 0L
        is MonthlyDay -> {
            // Clamps to the month's length, so 31 fires on Feb 28/29 and Apr 30.
            val last = date.lengthOfMonth()
            val effective = if (dayOfMonth <= last) dayOfMonth else last
            date.dayOfMonth == effective && !date.isBefore(start)
        }
        is EveryNMonths -> {
            if (date.isBefore(start)) {
                false
            } else {
                // Months are counted between first days so the anchor's day-of-month can't shorten
                // the count. Jan 31 to Feb 28 is zero whole months, but one month between month
                // starts.
                val months = ChronoUnit.MONTHS.between(start.withDayOfMonth(1), date.withDayOfMonth(1))
                months % n.coerceAtLeast(1) == 0L &&
                    date.dayOfMonth == start.dayOfMonth.coerceAtMost(date.lengthOfMonth())
            }
        }
        is EveryNYears -> {
            // A Feb 29 anchor fires on Feb 28 in common years through the clamp below.
            val years = date.year - start.year
            !date.isBefore(start) &&
                date.monthValue == start.monthValue &&
                years % n.coerceAtLeast(1) == 0 &&
                date.dayOfMonth == start.dayOfMonth.coerceAtMost(date.lengthOfMonth())
        }
    }

    /**
     * The next date **strictly after** [after] on which this recurrence fires, given the anchor
     * date [start]. Null for [None].
     */
    fun nextAfter(after: LocalDate, start: LocalDate): LocalDate? =
        if (this == None || after == LocalDate.MAX) {
            // LocalDate.MAX has no next day, and plusDays here runs outside the try in
            // nextOnOrAfter, so it would throw.
            null
        } else {
            nextOnOrAfter(after.plusDays(1), start)
        }

    fun nextOnOrAfter(date: LocalDate, start: LocalDate): LocalDate? {
        val from = if (date >= start) date else start // never return a date before the anchor
        return try {
            when (this) {
                // Fires once, on the anchor date — so the earliest occurrence on/after [from].
                None -> if (start >= from) start else null
                is EveryNDays -> {
                    val step = n.coerceAtLeast(1).toLong()
                    val delta = ChronoUnit.DAYS.between(start, from)
                    // from is never before start, so delta is at least 0 and this rounds up to a
                    // multiple of step. Start Jan 1, n=3, from Jan 5 gives delta 4, rounded to 6,
                    // so Jan 7.
                    start.plusDays((delta + step - 1) / step * step)
                }
                is MonthlyDay -> {
                    if (dayOfMonth < 1) {
                        null
                    } else {
                        val last = from.lengthOfMonth()
                        val eff = if (dayOfMonth <= last) dayOfMonth else last
                        val candidate = from.withDayOfMonth(eff)
                        if (candidate >= from) {
                            candidate
                        } else {
                            // Moving from day 1 stops plusMonths from clamping before the day is
                            // reapplied.
                            val nxt = from.withDayOfMonth(1).plusMonths(1)
                            val last2 = nxt.lengthOfMonth()
                            nxt.withDayOfMonth(if (dayOfMonth <= last2) dayOfMonth else last2)
                        }
                    }
                }
                is EveryNMonths -> {
                    val step = n.coerceAtLeast(1).toLong()
                    val a0 = start.withDayOfMonth(1)
                    val w0 = from.withDayOfMonth(1)
                    val months = ChronoUnit.MONTHS.between(a0, w0)
                    // Offsets are always added to start, not chained, so a day clamped in a short
                    // month recovers. Jan 31 gives Feb 28 (or 29), then Mar 31. A candidate
                    // already before from moves on one full step.
                    val cand = start.plusMonths(months / step * step)
                    if (cand.isBefore(from)) start.plusMonths((months / step + 1) * step) else cand
                }
                is EveryNYears -> {
                    val step = n.coerceAtLeast(1).toLong()
                    val years = from.year - start.year.toLong()
                    val cand = start.plusYears(years / step * step)
                    if (cand.isBefore(from)) start.plusYears((years / step + 1) * step) else cand
                }
                is Weekly -> nextWeekday(from, daysMask)
                is BiWeekly -> {
                    // Parity alternates every week, so a week of the wrong parity is skipped by
                    // starting at the next Monday. stepWeeks 2 then keeps any later jump on the
                    // same parity.
                    val seed = if (isoWeekIsEven(from) == evenWeeks) from else from.with(DayOfWeek.MONDAY).plusWeeks(1)
                    nextWeekday(seed, daysMask, stepWeeks = 2L)
                }
                is EveryNWeeks -> {
                    val step = n.coerceAtLeast(1).toLong()
                    val f0 = from.with(DayOfWeek.MONDAY)
                    val a0 = start.with(DayOfWeek.MONDAY)
                    val delta = ChronoUnit.WEEKS.between(a0, f0)
                    // A week outside the period moves to the Monday of the next firing week. With
                    // n=3 and delta 4 the remainder is 1, so the seed is 2 weeks later (week 6).
                    val seed = if (delta % step == 0L) from else f0.plusWeeks(step - (delta % step))
                    nextWeekday(seed, daysMask, stepWeeks = step)
                }
            }
        } catch (_: DateTimeException) {
            null // e.g. a result beyond LocalDate's range
        }
    }

    /** Number of occurrences from the anchor [start] through [date], both inclusive. */
    fun countOnOrBefore(date: LocalDate, start: LocalDate): Long {
        if (date.isBefore(start)) return 0L
        return when (this) {
            None -> 1L
            is EveryNDays -> ChronoUnit.DAYS.between(start, date) / n.coerceAtLeast(1) + 1L
            is EveryNMonths -> {
                val step = n.coerceAtLeast(1).toLong()
                val periods = ChronoUnit.MONTHS.between(start.withDayOfMonth(1), date.withDayOfMonth(1)) / step
                // The last period counted by month starts may fire after date. Start Jan 31 and
                // date Feb 15 give periods 1, but the Feb occurrence is Feb 28 or 29, so the total
                // stays 1.
                periods + if (start.plusMonths(step * periods) > date) 0 else 1
            }
            is EveryNYears -> {
                val step = n.coerceAtLeast(1).toLong()
                val periods = (date.year.toLong() - start.year) / step
                periods + if (start.plusYears(step * periods) > date) 0 else 1
            }
            is MonthlyDay -> {
                if (dayOfMonth < 1) return 0L
                val months = ChronoUnit.MONTHS.between(start.withDayOfMonth(1), date.withDayOfMonth(1))
                // Both ends are clamped as in occursOn. With dayOfMonth 15 and start Jan 20, Jan
                // 15 precedes the anchor and is subtracted.
                val first = start.withDayOfMonth(dayOfMonth.coerceAtMost(start.lengthOfMonth()))
                val last = date.withDayOfMonth(dayOfMonth.coerceAtMost(date.lengthOfMonth()))
                // One per month in range, minus a first-month day before the anchor and a last-month day after [date].
                months + 1L - (if (first < start) 1 else 0) - (if (last <= date) 0 else 1)
            }
            is Weekly -> countWeekdays(date, start, daysMask, 1L, start.with(DayOfWeek.MONDAY))
            is EveryNWeeks ->
                countWeekdays(date, start, daysMask, n.coerceAtLeast(1).toLong(), start.with(DayOfWeek.MONDAY))
            is BiWeekly -> {
                val monday = start.with(DayOfWeek.MONDAY)
                // Periods must begin on a firing week, so the anchor moves one week on when
                // start's week has the other parity. Days of that week before start are removed by
                // countWeekdays.
                val anchorMonday = if (isoWeekIsEven(monday) != evenWeeks) monday.plusWeeks(1) else monday
                countWeekdays(date, start, daysMask, 2L, anchorMonday)
            }
        }
    }
}
