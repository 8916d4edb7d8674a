package app.settings.ui

class RefreshSettingsAction(private val store: SettingsViewModel) {
    suspend operator fun invoke() {
        // Writes the preferences back with timerIntervalMs kept at its current value.
        store.settingsRepository.updatePreferences { prefs ->
            prefs.copy(timerIntervalMs = prefs.timerIntervalMs)
        }
    }
}
