package app.settings.ui

import app.engine.ActionDispatcher
import app.settings3.SettingsKeys
import app.settings3.SettingsRepositoryImpl
import com.calrotix.app.domain.model.AppSettings
import kotlinx.coroutines.flow.first
import repository.SettingsRepository

/**
 * Applies [change] to the stored settings and writes the result back, stamped now, so the change
 * watcher syncs it. Vacation and the today header style are written too.
 */
internal suspend fun SettingsRepository.updatePreferences(change: (AppSettings) -> AppSettings) {
    val repository = this as SettingsRepositoryImpl
    val updated = change(settingsStore.first())
    repository.updatePreferences { prefs ->
        repository.writeSettingsToPreferences(prefs, updated, System.currentTimeMillis() / 1000)
        ActionDispatcher(updated.todayHeaderStyle)(prefs)
        updated.vacationFrom?.let { prefs[SettingsKeys.vacationFromKey] = it.toEpochDay() } ?: prefs.remove(SettingsKeys.vacationFromKey)
        updated.vacationUntil?.let { prefs[SettingsKeys.vacationUntilKey] = it.toEpochDay() } ?: prefs.remove(SettingsKeys.vacationUntilKey)
    }
}
