/*
 * Accrues compound interest on savings and debt tasks for the whole periods that have elapsed
 * since the last accrual date. accrueInterest finds the period length and count from the task's
 * unit and anchor date and derives a per-period rate from the annual percentage. It then lets
 * computeCappedAmount compound the amount with whole-number rounding, which throws
 * InterestLimitException past the cap. A null result means the task needs no update.
 */
package app.engine

import com.calrotix.app.domain.model.InterestPeriodUnit
import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskType
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.time.LocalDate
import kotlin.math.max
import kotlin.math.min

object InterestCalculator {
    private const val DAYS_PER_YEAR = 365
    private const val MONTHS_PER_YEAR = 12

    private val MIN_AMOUNT = 0
    private val MAX_AMOUNT = Int.MAX_VALUE

    fun accrueInterest(task: Task, today: LocalDate): Task? {
        if (!task.hasInterest) return null
        val lastInterestAt = task.lastInterestAt
        if (lastInterestAt == null) {
            // The first accrual only stamps today as both start and anchor, and interest counts
            // from the next call.
            return task.copy(lastInterestAt = today, interestAnchorDate = today)
        }
        // An anchor later than the last accrual is ignored, so periods are counted from a date no
        // later than it.
        val anchor = task.interestAnchorDate?.takeIf { !it.isAfter(lastInterestAt) } ?: lastInterestAt
        val periodCount = max(task.interestPeriodCount, 1)
        val recurrence = when (task.interestPeriodUnit) {
            InterestPeriodUnit.DAY -> Recurrence.EveryNDays(periodCount)
            InterestPeriodUnit.MONTH -> Recurrence.EveryNMonths(periodCount)
            InterestPeriodUnit.YEAR -> Recurrence.EveryNYears(periodCount)
        }
        // Newly elapsed periods are the difference between the period indexes reached by today and
        // by the last accrual, each clamped at 0.
        val latestElapsedPeriodIndex = (recurrence.countOnOrBefore(today, anchor) - 1L).coerceAtLeast(0L)
        val remainingPeriods = latestElapsedPeriodIndex - (recurrence.countOnOrBefore(lastInterestAt, anchor) - 1L).coerceAtLeast(0L)
        if (remainingPeriods <= 0) return null
        // The accrual date moves to the start of the latest elapsed period rather than to today,
        // so partial periods carry over; e.g. DAY with count 7 and index 3 gives anchor plus 21
        // days.
        val nextInterestAt = when (task.interestPeriodUnit) {
            InterestPeriodUnit.DAY -> anchor.plusDays(latestElapsedPeriodIndex * periodCount)
            InterestPeriodUnit.MONTH -> anchor.plusMonths(latestElapsedPeriodIndex * periodCount)
            InterestPeriodUnit.YEAR -> anchor.plusYears(latestElapsedPeriodIndex * periodCount)
        }
        if (task.annualRate.isInfinite() || task.annualRate.isNaN()) {
            throw InterestLimitException()
        }
        val periodsPerYear = when (task.interestPeriodUnit) {
            InterestPeriodUnit.DAY -> DAYS_PER_YEAR
            InterestPeriodUnit.MONTH -> MONTHS_PER_YEAR
            InterestPeriodUnit.YEAR -> 1
        }
        // e.g. 12% yearly with MONTH and count 1 gives 12 × 1 / 1200 = 0.01 per period; DECIMAL128
        // rounds divisions that would not terminate instead of throwing.
        val ratePerPeriod = BigDecimal.valueOf(task.annualRate)
            .multiply(BigDecimal.valueOf(periodCount.toLong()))
            .divide(BigDecimal.valueOf(100L * periodsPerYear), MathContext.DECIMAL128)
        val updated = task.copy(lastInterestAt = nextInterestAt, interestAnchorDate = anchor)
        return when (task.type) {
            TaskType.ACCUMULATE -> {
                // A negative saved amount counts as 0, so it earns nothing.
                val amount = if (task.savedAmount < MIN_AMOUNT) MIN_AMOUNT else task.savedAmount
                updated.copy(
                    savedAmount = computeCappedAmount(amount, ratePerPeriod, remainingPeriods, MAX_AMOUNT)
                )
            }
            // Interest grows the unpaid part and is added onto the target; e.g. target 1000, saved
            // 200, rate 0.01, one period: 800 becomes 808 and the target becomes 1008.
            TaskType.DEBT -> {
                // capped at Int.MAX_VALUE, so toInt() is lossless
                val reducedRemaining = (task.targetAmount.toLong() - task.savedAmount)
                    .coerceAtLeast(0L)
                    .coerceAtMost(MAX_AMOUNT.toLong())
                    .toInt()
                val safeSaved = if (task.savedAmount < MIN_AMOUNT) MIN_AMOUNT else task.savedAmount
                // The cap keeps the unpaid part plus the saved amount within Int.MAX_VALUE.
                val cap = (MAX_AMOUNT.toLong() - safeSaved).coerceAtLeast(0L).toInt()
                val newRemaining = computeCappedAmount(reducedRemaining, ratePerPeriod, remainingPeriods, cap)
                updated.copy(targetAmount = newRemaining - reducedRemaining + task.targetAmount)
            }
            else -> null
        }
    }

    /**
     * Compounds [amount] at [ratePerPeriod] over [remainingMonths] periods, rounding each period's
     * interest to a whole amount. Runs of periods whose rounded interest stays the same are applied
     * in one step. Throws [InterestLimitException] when the total would go past [cap].
     */
    fun computeCappedAmount(amount: Int, ratePerPeriod: BigDecimal, remainingMonths: Long, cap: Int): Int {
        // Uses Long so a step cannot overflow before the cap checks; a total of 0 or less is
        // returned unchanged.
        var total = amount.toLong()
        var remaining = remainingMonths
        while (remaining > 0 && total > 0) {
            // this period's interest, rounded half up to a whole amount
            val next = BigDecimal.valueOf(total).multiply(ratePerPeriod)
                .setScale(0, RoundingMode.HALF_UP)
            if (next.signum() == 0) break // interest rounds to zero: the total no longer changes
            val headroom = cap - total
            if (next > BigDecimal.valueOf(headroom)) throw InterestLimitException()
            val step = next.longValueExact()
            // number of periods, at most the remaining ones, for which the rounded interest stays at `step`
            val til = min(remaining, (next.add(BigDecimal("0.5")).divide(ratePerPeriod, 0, RoundingMode.CEILING).longValueExact() - 1L - total).coerceAtLeast(0L) / step + 1L)
            // e.g. total 1000 at 0.01: step 10, and 10.5 / 0.01 = 1050, so totals 1000 through
            // 1040 each add 10 and til is 5; throws if those steps would pass the cap.
            if (til > (cap - total) / step) throw InterestLimitException()
            total += step * til
            remaining -= til
        }
        return total.toInt()
    }

}
