package app.settings.ui

import kotlinx.coroutines.CoroutineScope

class RefreshSettingsAction(private val store: SettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Writes the preferences back with pomodoro kept at its current value.
        store.settingsRepository.updatePreferences { prefs ->
            prefs.copy(pomodoro = prefs.pomodoro)
        }
    }
}
