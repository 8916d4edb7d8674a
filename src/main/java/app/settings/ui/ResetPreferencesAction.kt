package app.settings.ui

class ResetPreferencesAction(private val store: SettingsViewModel) {
    suspend operator fun invoke() {
        // Ignores the current preferences and replaces every field with UserPreferences.DEFAULT.
        store.settingsRepository.updatePreferences { UserPreferences.DEFAULT }
    }
}
