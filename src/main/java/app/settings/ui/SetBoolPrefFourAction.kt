package app.settings.ui

class SetBoolPrefFourAction(private val store: SettingsViewModel, private val enabled: Boolean) {
    suspend operator fun invoke() {
        // Changes only enableAutoBackup and keeps every other preference as it is.
        store.settingsRepository.updatePreferences { it.copy(enableAutoBackup = enabled) }
    }
}
