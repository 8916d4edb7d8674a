/*
 * Tells whether a trigger built for a date fires strictly after target; excluded dates are
 * rejected before any time is computed.
 */
package app.engine

import com.calrotix.app.domain.model.Task
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

class TriggerEvaluator(private val excluded: Set<LocalDate>, private val triggerKey: TriggerKind, private val task: Task, private val zone: ZoneId, private val target: Instant, private val timeFor: (LocalDate) -> LocalDateTime) :
    (LocalDate) -> Boolean {
    override fun invoke(date: LocalDate): Boolean {
        if (date in excluded) return false
        val next = ReminderScheduler.triggerEpochMillis(Trigger(triggerKey, timeFor(date), date), task, zone)
        // A trigger at exactly target gives false.
        return next > target.toEpochMilli()
    }
}
