/*
 * Checks InterestCalculator.accrueInterest for tasks at 12% a year compounded monthly from January
 * 15. The first call only stamps the start date. Later calls compound whole elapsed months with
 * integer rounding and return null when no period is due. Debt tasks grow their target instead,
 * and a result beyond the Int range throws.
 */
package app.engine

import com.calrotix.app.domain.model.InterestPeriodUnit
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskType
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class InterestCalculatorTest {

    private val start = LocalDate.of(2024, 1, 15)

    private fun task(type: TaskType, saved: Int, target: Int = 0) = Task(
        title = "Savings", type = type, savedAmount = saved, targetAmount = target, annualRate = 12.0,
        interestPeriodUnit = InterestPeriodUnit.MONTH, lastInterestAt = start, interestAnchorDate = start,
    )

    @Test
    fun firstCallOnlyRecordsTheStart() {
        val today = LocalDate.of(2024, 3, 1)
        // With lastInterestAt cleared, both dates become today and the balance is left untouched.
        val result = InterestCalculator.accrueInterest(task(TaskType.ACCUMULATE, 1000).copy(lastInterestAt = null), today)!!
        assertEquals(today, result.lastInterestAt)
        assertEquals(today, result.interestAnchorDate)
        assertEquals(1000, result.savedAmount)
    }

    @Test
    fun elapsedMonthsCompoundWithRoundingAndPartialPeriodCarriesOver() {
        val today = LocalDate.of(2024, 4, 20)
        // 12% a year is 1% a month: 1000 -> 1010 -> 1020 (10.1 rounds down) -> 1030.
        val result = InterestCalculator.accrueInterest(task(TaskType.ACCUMULATE, 1000), today)!!
        assertEquals(1030, result.savedAmount)
        // lastInterestAt moves to the end of the last whole period, April 15, and not to the call
        // date. The five days after it carry over to the next call.
        assertEquals(LocalDate.of(2024, 4, 15), result.lastInterestAt)
        // Nothing more is due until the next period starts on May 15.
        assertNull(InterestCalculator.accrueInterest(result, LocalDate.of(2024, 5, 14)))
    }

    @Test
    fun debtGrowsItsTargetByInterestOnTheOutstandingAmount() {
        // Exactly one month passes. The outstanding amount is 1200 - 200 = 1000, and 1% of it is
        // 10, so the target goes from 1200 to 1210 while the saved amount stays the same.
        val result = InterestCalculator.accrueInterest(task(TaskType.DEBT, 200, target = 1200), LocalDate.of(2024, 2, 15))!!
        assertEquals(1210, result.targetAmount)
        assertEquals(200, result.savedAmount)
    }

    @Test(expected = InterestLimitException::class)
    fun interestPastTheIntRangeThrows() {
        // 1% of a balance near Int.MAX_VALUE adds far more than the 5 that still fit.
        InterestCalculator.accrueInterest(task(TaskType.ACCUMULATE, Int.MAX_VALUE - 5), LocalDate.of(2024, 2, 15))
    }
}
