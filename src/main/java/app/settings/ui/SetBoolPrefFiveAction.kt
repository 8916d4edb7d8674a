package app.settings.ui

class SetBoolPrefFiveAction(private val store: SettingsViewModel, private val enabled: Boolean) {
    suspend operator fun invoke() {
        // Changes only enableBlackScreen and keeps every other preference as it is.
        store.settingsRepository.updatePreferences { it.copy(enableBlackScreen = enabled) }
    }
}
