/*
 * Predicate that is true for any date outside the excluded set.
 */
package app.engine

import java.time.LocalDate

class DateExclusionFilter(private val excludedDates: Set<LocalDate>) : (LocalDate) -> Boolean {
    override fun invoke(date: LocalDate): Boolean = date !in excludedDates
}
