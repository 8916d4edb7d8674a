/*
 * Snapshot of the selected summary period, its date range and its aggregated counts.
 */
package app.summary

import java.time.LocalDate

data class SummaryUiState(
    val period: SummaryPeriod,
    val rangeStart: LocalDate,
    val rangeEnd: LocalDate,
    val primary: Int,
    val focusMinutes: Int,
    val trees: Int,
    val phraseIndex: Int,
)
