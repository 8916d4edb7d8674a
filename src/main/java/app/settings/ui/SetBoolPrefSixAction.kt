package app.settings.ui

class SetBoolPrefSixAction(private val store: SettingsViewModel, private val enabled: Boolean) {
    suspend operator fun invoke() {
        // Changes only showTaskSearch and keeps every other preference as it is.
        store.settingsRepository.updatePreferences { it.copy(showTaskSearch = enabled) }
    }
}
