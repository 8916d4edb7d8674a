package com.calrotix.app.domain.model

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.UUID

/**
 * A task: a check item, an amount to accumulate (with interest when annualRate > 0)
 * or a debt, either one-off or recurring.
 */
data class Task(
    val id: String = UUID.randomUUID().toString(),
    val title: String,
    val note: String? = null,
    val type: TaskType = TaskType.CHECK,
    val scope: TaskScope = TaskScope.DAY,
    /** First date. Null means no date. */
    val dueDate: LocalDate? = null,
    /** Span in days for a one-off task (1 = a single day). Ignored when recurring. */
    val spanDays: Int = 1,
    val dueTime: LocalTime? = null,
    val durationMinutes: Int? = null,
    val priority: Priority = Priority.NONE,
    /** [Recurrence.None] = not recurring. */
    val recurrence: Recurrence = Recurrence.None,
    /** Maximum number of occurrences of the series; null = unlimited. */
    val recurrenceCount: Int? = null,

    val manualOrder: Int? = null,
    /** Target amount for ACCUMULATE/DEBT. */
    val targetAmount: Int = 0,
    val savedAmount: Int = 0,
    /** For accumulating: the unit of what is collected. */
    val unit: String? = null,
    /** Annual interest rate in percent. */
    val annualRate: Double = 0.0,
    /** How often interest is applied. Default = month. */
    val interestPeriodUnit: InterestPeriodUnit = InterestPeriodUnit.MONTH,
    /** Interest is applied every N periods. */
    val interestPeriodCount: Int = 1,
    /** Last date interest was applied. */
    val lastInterestAt: LocalDate? = null,
    /** Anchor date for counting interest periods. */
    val interestAnchorDate: LocalDate? = null,
    /** Start of the current period of a recurring amount task. */
    val periodStart: LocalDate? = null,
    val periodSaved: Int = 0,
    /** Carry an unmet period amount over to the next period's target. */
    val carryShortfall: Boolean = false,
    /** Shortfall carried into the current period's target. */
    val carriedShortfall: Int = 0,

    val parentId: String? = null,
    val reminderOffsets: List<Int> = emptyList(),
    val reminderTimes: List<TaskReminder> = emptyList(),
    val visibility: Visibility = Visibility.NORMAL,
    val isCompleted: Boolean = false,
    val completedAt: LocalDateTime? = null,
    /** Dates excluded from a recurring series. */
    val skipDates: Set<LocalDate> = emptySet(),
    /** Extra dates on which the task also occurs. */
    val extraDates: Set<LocalDate> = emptySet(),
    val createdAt: LocalDateTime = LocalDateTime.now(),
    val updatedAt: Long = 0L
) {
    val isSecret: Boolean get() = visibility == Visibility.SECRET

    /** A one-off task spanning more than one day. */
    val isMultiDay: Boolean get() = !isRecurring && dueDate != null && spanDays > 1

    /** Last date this task occupies. */
    val endDate: LocalDate? get() =
        if (isMultiDay) dueDate?.plusDays(spanDays - 1L) else dueDate

    val isRecurring: Boolean get() = recurrence != Recurrence.None

    /** Days until the next occurrence of the series, today counting as 0. null if not recurring or without a date. */
    fun daysUntilNext(today: LocalDate = LocalDate.now()): Long? {
        if (!isRecurring || dueDate == null) return null
        // Starting just after yesterday makes an occurrence today count, so that case returns 0.
        val next = nextOccurrenceAfter(today.minusDays(1)) ?: return null
        return ChronoUnit.DAYS.between(today, next).coerceAtLeast(0L)
    }

    /** True if this task occurs on [date]. */
    fun occursOn(date: LocalDate): Boolean {
        val start = dueDate ?: return false
        // Skip dates are checked before extra dates, so a date in both sets does not occur.
        if (date in skipDates) return false
        if (date in extraDates) return true
        if (isMultiDay) {
            // One-off multi-day span: simple inclusive range.
            return !date.isBefore(start) && !date.isAfter(endDate!!)
        }
        val matchesLocalRule = recurrence.occursOn(date, start)
        if (!matchesLocalRule) return false
        // Only dates that match the rule reach this limit; extra dates are never counted against
        // recurrenceCount.
        val count = recurrenceCount ?: return true
        // Only the first recurrenceCount occurrences of the series count.
        return recurrence.countOnOrBefore(date, start) <= count
    }

    /** True for a completed one-off task that was completed on [date] or occurs on it. */
    fun isDoneOneOffOn(date: LocalDate): Boolean {
        // Recurring tasks are never reported as done one-offs, whatever isCompleted says.
        if (isRecurring || !isCompleted) return false

        if (completedAt?.toLocalDate() == date || occursOn(date)) return true
        return false
    }

    /** A not completed one-off task whose end date lies before [date]. */
    fun isOverdueOn(date: LocalDate): Boolean {
        // Recurring tasks and tasks without a date are never overdue.
        if (isRecurring || isCompleted) return false
        val end = endDate ?: return false
        return end.isBefore(date)
    }

    /** Next occurrence strictly after [after] that [accept] allows: the earliest of the rule's next date and any extra date; null if there is none. */
    fun nextOccurrenceAfter(
        after: LocalDate,
        accept: (LocalDate) -> Boolean = { true }
    ): LocalDate? {
        val start = dueDate ?: return null
        // Extra dates are bounded by skipDates and accept, but not by recurrenceCount.
        val extra = extraDates.asSequence()
            .filter { it > after && it !in skipDates && accept(it) }
            .minOrNull()

        // Rule dates are walked in order, passing over skipped or rejected ones, until one is
        // accepted.
        var rule: LocalDate? = recurrence.nextOnOrAfter(after.plusDays(1), start)
        while (rule != null) {
            // Once the rule reaches the earliest extra date, that extra date is the answer. On a
            // tie, both are the same date.
            if (extra != null && rule >= extra) break
            // Past the series limit no rule date qualifies, so the search falls back to the extra
            // date.
            if (recurrenceCount != null && recurrence.countOnOrBefore(rule, start) > recurrenceCount) break
            if (rule !in skipDates && accept(rule)) return rule
            // A non-recurring task offers at most one rule date.
            rule = if (isRecurring) recurrence.nextAfter(rule, start) else null
        }
        return extra
    }

    /** Progress 0..1 for amount-based tasks; for recurring ones, of the current period. */
    val accumulationProgress: Float
        get() = if (effectiveTarget <= 0) 0f
        else (currentProgressAmount.toFloat() / effectiveTarget).coerceIn(0f, 1f)

    /** Amount still missing to reach the effective target. */
    val remainingAmount: Int get() =
        (effectiveTarget - currentProgressAmount).coerceAtLeast(0)

    /** Recurring ACCUMULATE or DEBT task. */
    val isRecurringAmount: Boolean
        get() = isRecurring && (type == TaskType.ACCUMULATE || type == TaskType.DEBT)

    /** Target of the current period: base target plus carried shortfall. */
    val effectiveTarget: Int
        get() = if (isRecurringAmount)
            (targetAmount.toLong() + carriedShortfall).coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
        else targetAmount

    /** Amount saved so far: periodSaved for recurring amount tasks, else savedAmount. */
    val currentProgressAmount: Int
        get() = if (isRecurringAmount) periodSaved else savedAmount

    /** Target reached (the current period for recurring amount tasks). */
    val periodDone: Boolean get() = effectiveTarget > 0 && currentProgressAmount >= effectiveTarget

    /** Its interest periods per year (for compounding). */
    private val periodsPerYear: Double
        get() = when (interestPeriodUnit) {
            // For example, MONTH with interestPeriodCount 3 gives 4 periods a year.
            InterestPeriodUnit.DAY -> 365.0 / interestPeriodCount
            InterestPeriodUnit.MONTH -> 12.0 / interestPeriodCount
            InterestPeriodUnit.YEAR -> 1.0 / interestPeriodCount
        }

    /** True if interest applies to this task. */
    val hasInterest: Boolean get() = annualRate > 0 && (type == TaskType.ACCUMULATE || !isRecurring)

    /** Interest over one year on the remaining amount. */
    fun yearlyInterestOnRemaining(): Int {
        if (!hasInterest) return 0
        // This is the rate per period. For example, 12% yearly with monthly periods gives 0.01.
        val r = annualRate / 100.0 / periodsPerYear
        // This compounds over one year and keeps only the interest. For example, 1000 remaining at
        // 1% monthly gives 1000 × 1.01^12 − 1000 ≈ 126.8, which rounds to 127.
        return Math.round(Math.pow(1.0 + r, periodsPerYear) * remainingAmount - remainingAmount)
            .coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
    }

    /** Projected saved amount after [months] months of compounding. */
    fun projectedSavings(months: Int): Int {
        // A zero or negative saved amount is returned unchanged.
        if (!hasInterest || savedAmount <= 0) return savedAmount
        val r = annualRate / 100.0 / periodsPerYear
        // The period count may be fractional. For example, 6 months with quarterly periods gives n
        // = 2. At 12%, r = 0.03, so 1000 becomes 1000 × 1.03² ≈ 1061.
        val n = months / 12.0 * periodsPerYear
        val projected = savedAmount * Math.pow(1.0 + r, n)
        return Math.round(projected).coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
    }

    companion object {
        const val MAX_SPAN_DAYS = 366

        /**
         * A day picked to move [task]'s occurrence on [from] to [to]: a recurring task skips
         * [from] and gains [to] as an extra date, a one-off task becomes due on [to]. The changed
         * task goes to [onChanged], whose result is returned.
         */
        fun pickDate(from: LocalDate, task: Task, onChanged: (Any?) -> Any?, to: LocalDate): Any? =
            onChanged(
                if (task.isRecurring) task.copy(skipDates = task.skipDates + from, extraDates = task.extraDates + to)
                else task.copy(dueDate = to)
            )
    }
}
