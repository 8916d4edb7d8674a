package app.task.ui

import app.engine.InterestCalculator
import app.engine.InterestLimitException
import app.engine.nextOccurrence
import app.sync.TaskRepositoryImpl
import com.calrotix.app.domain.model.MoneyTransactionSource
import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskType
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Rolls recurring money tasks forward and accrues interest, saving each changed task and logging
 * interest as a transaction.
 */
class AccrueInterestAction(
    private val store: PlannerViewModel,
) {
    suspend operator fun invoke() {
        val today = LocalDate.now()
        val repo = store.taskRepository as TaskRepositoryImpl
        val moneyTasks = repo.loadTasks().filter {
            it.type == TaskType.ACCUMULATE || it.type == TaskType.DEBT
        }
        for (original in moneyTasks) {
            // The roll-forward happens before accrual so interest is computed on the advanced
            // task, not the stale one.
            val advanced = advancedCopy(original, today)
            val task = advanced ?: original
            val updated = if (task.hasInterest && !task.isCompleted) {
                try {
                    InterestCalculator.accrueInterest(task, today)
                } catch (e: InterestLimitException) {
                    // A limit error skips accrual for this task only; the advanced copy is still
                    // saved below.
                    store.messageState.value = task.title
                    null
                }
            } else {
                null
            }
            // updated is built from the advanced task, so saving it keeps the roll-forward too.
            val toSave = updated ?: advanced
            if (toSave != null) {
                repo.upsertTask(toSave)
                if (updated != null) {
                    // The change made by the accrual is recorded as an interest transaction.
                    val delta = if (updated.type == TaskType.DEBT) {
                        // The delta is taken against the advanced task, so the roll-forward's
                        // reset is never counted as interest.
                        updated.targetAmount - task.targetAmount
                    } else {
                        updated.savedAmount - task.savedAmount
                    }
                    if (delta != 0) {
                        // Timestamp in epoch seconds.
                        repo.insertMoneyTransaction(updated.id, delta, MoneyTransactionSource.INTEREST, System.currentTimeMillis() / 1000)
                    }
                }
            }
        }
    }

    /**
     * Rolls every elapsed recurring period of [task] forward, using date arithmetic
     * ([LocalDate.plus] via [ChronoUnit]) and [nextOccurrence], and resets the period's saved amount.
     *
     * With shortfall carrying on, the remaining shortfall of the first elapsed period is kept and every
     * further elapsed period adds its full target. Returns null when the task isn't a recurring amount
     * or no period has elapsed.
     */
    private fun advancedCopy(task: Task, today: LocalDate): Task? {
        if (!task.isRecurringAmount) return null
        val rule = task.recurrence
        // Without a period start the task begins at the next occurrence with nothing saved, and no
        // shortfall is computed.
        val start = task.periodStart ?: return task.copy(periodStart = nextOccurrence(rule, today), periodSaved = 0)

        // Rules not listed fall back to weekly periods of one week.
        val unit = when (rule) {
            is Recurrence.EveryNDays -> ChronoUnit.DAYS
            is Recurrence.MonthlyDay, is Recurrence.EveryNMonths -> ChronoUnit.MONTHS
            is Recurrence.EveryNYears -> ChronoUnit.YEARS
            else -> ChronoUnit.WEEKS
        }
        // N is raised to at least 1 so the division below can't be by zero.
        val interval = when (rule) {
            is Recurrence.EveryNDays -> rule.n.coerceAtLeast(1)
            is Recurrence.EveryNMonths -> rule.n.coerceAtLeast(1)
            is Recurrence.EveryNYears -> rule.n.coerceAtLeast(1)
            else -> 1
        }.toLong()

        // Every-N-Days periods are counted up to today, the other rules up to their next occurrence.
        val next = if (rule is Recurrence.EveryNDays) today else nextOccurrence(rule, today)
        // Whole periods only: every 3 days, from day 0 to day 8, gives 8 / 3 = 2.
        val elapsed = unit.between(start, next) / interval
        if (elapsed <= 0L) return null

        // The new start stays on the period grid: day 0 + 2 × 3 = day 6, not day 8.
        val newStart = start.plus(interval * elapsed, unit)

        // Target 100, carried 20, saved 50 leaves 70; over 3 elapsed periods with carrying on,
        // that is 70 + 2 × 100 = 270, clamped to the Int range.
        var carried = (task.targetAmount.toLong() + task.carriedShortfall - task.periodSaved).coerceAtLeast(0L)
        if (task.carryShortfall) carried += (elapsed - 1L) * task.targetAmount
        return task.copy(
            periodStart = newStart,
            periodSaved = 0,
            carriedShortfall = if (task.carryShortfall) carried.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt() else 0,
        )
    }
}
