package app.export2

import com.calrotix.app.domain.model.FocusSession

/** The forest screen's sessions of the chosen period, with habit titles by id and the counters. */
data class ForestUiState(
    val sessions: List<FocusSession>,
    val period: StatsPeriod,
    val habitTitles: Map<String, String>,
    val aliveCount: Int,
    val witheredCount: Int,
    val focusHours: Float,
)
