package app.settings.ui

class SetBoolPrefTenAction(private val store: SettingsViewModel, private val enabled: Boolean) {
    suspend operator fun invoke() {
        // Changes only showTopJapaneseWidget and keeps every other preference as it is.
        store.settingsRepository.updatePreferences { it.copy(showTopJapaneseWidget = enabled) }
    }
}
