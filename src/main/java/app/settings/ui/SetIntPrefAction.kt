package app.settings.ui

class SetIntPrefAction(private val store: SettingsViewModel, private val enabled: Boolean, private val value: Int) {
    suspend operator fun invoke() {
        // Sets focusHapticPattern and showNowNext in one update, so both change together.
        store.settingsRepository.updatePreferences { it.copy(focusHapticPattern = value, showNowNext = enabled) }
    }
}
