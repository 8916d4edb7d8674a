package app.habit.ui

import com.calrotix.app.domain.model.AppSettings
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

/** The today board's part of the settings. */
fun AppSettings.toUiPrefs(): UiPrefs =
    UiPrefs(todayTimeline, todayHeaderStyle, vacationFrom, vacationUntil, weekStartMonday)
