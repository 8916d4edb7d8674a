package app.engine

import com.calrotix.app.domain.model.Recurrence
import java.time.LocalDate

/** The first date on or after [from] on which [rule] falls, counting [from] as the rule's anchor; [from] itself when the rule gives none. */
fun nextOccurrence(rule: Recurrence, from: LocalDate): LocalDate = rule.nextOnOrAfter(from, from) ?: from
