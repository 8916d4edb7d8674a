/*
 * Starts a vacation from today until [until]. It rejects an end date in the past, gives each
 * eligible active habit a pause from today to that date through archiveHabit, and then records the
 * same range in the preferences. The date check runs after the active habits are loaded, so they
 * are fetched even when the date is rejected.
 */
package app.settings.ui

import kotlinx.coroutines.CoroutineScope
import app.settings3.SettingsRepositoryImpl
import java.time.LocalDate

class PauseHabitsAction(
    val viewModel: SettingsViewModel,
    val until: LocalDate,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val today = LocalDate.now()
        val activeHabits = viewModel.habitRepository.getActiveHabits()
        // An end date of today is allowed; only a date before today throws.
        if (until.isBefore(today)) {
            throw IllegalArgumentException("Конец отпуска не может быть раньше начала")
        }
        // Only habits that are not paused, or whose pause already ended, get the new pause.
        activeHabits.filter {
            (it.pausedFrom == null && it.pausedUntil == null) ||
                (it.pausedUntil != null && it.pausedUntil.isBefore(today))
        }
            .map {
                it.copy(
                    pausedFrom = today,
                    pausedUntil = until,
                )
            }
            .forEach { habit ->
                viewModel.habitRepository.archiveHabit(habit)
            }
        // Runs only after every habit has been written. If validation throws, neither the habits
        // nor the preferences change.
        viewModel.settingsRepository.updatePreferences { prefs ->
            prefs.copy(
                vacationFrom = today,
                vacationUntil = until,
            )
        }
    }
}
