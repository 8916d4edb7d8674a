/*
 * Ends the stored vacation. Habits whose pause window matches the vacation dates exactly are
 * adjusted against today, and then both vacation dates are cleared from preferences. The
 * CoroutineScope argument is not used.
 */
package app.settings.ui

import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class PausedHabitsRescheduler(private val viewModel: SettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val prefs = viewModel.settingsRepository.settingsStore.first()
        val vacStart = prefs.vacationFrom
        val vacEnd = prefs.vacationUntil
        // With only one end set, no habit is touched, but both dates are still cleared.
        if (vacStart == null || vacEnd == null) {
            viewModel.settingsRepository.updatePreferences { it.copy(vacationFrom = null, vacationUntil = null) }
            return
        }
        val today = LocalDate.now()
        val paused = viewModel.habitRepository.getActiveHabits()
            .filter { h -> h.pausedFrom == vacStart && h.pausedUntil == vacEnd }
        for (habit in paused) {
            // For a vacation from the 5th to the 10th: on the 12th it is over and the habit stays
            // as it is; on the 3rd the pause is removed; on the 8th the pause is cut to end on the
            // 7th.
            val updated = when {
                vacEnd.isBefore(today) -> null
                !vacStart.isBefore(today) -> habit.copy(pausedFrom = null, pausedUntil = null)
                else -> habit.copy(pausedUntil = today.minusDays(1))
            }
            // Changed habits are passed to archiveHabit, and unchanged ones are not written.
            if (updated != null) viewModel.habitRepository.archiveHabit(updated)
        }
        viewModel.settingsRepository.updatePreferences { it.copy(vacationFrom = null, vacationUntil = null) }
    }
}
