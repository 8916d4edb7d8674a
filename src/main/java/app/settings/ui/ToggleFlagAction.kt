package app.settings.ui

class ToggleFlagAction(private val store: SettingsViewModel, private val enabled: Boolean) {
    suspend operator fun invoke() {
        // Changes only enableDataExport and keeps every other preference as it is.
        store.settingsRepository.updatePreferences { it.copy(enableDataExport = enabled) }
    }
}
