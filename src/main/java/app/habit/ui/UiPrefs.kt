package app.habit.ui

import com.calrotix.app.domain.model.TodayHeaderStyle
import java.time.LocalDate

/** The settings the today board reads. */
data class UiPrefs(
    val showTimeline: Boolean,
    val headerStyle: TodayHeaderStyle,
    val vacationFrom: LocalDate?,
    val vacationUntil: LocalDate?,
    val weekStartMonday: Boolean,
)
