package app.settings.ui

class SetIntPrefZeroAction(private val store: SettingsViewModel, private val enabled: Boolean, private val value: Int) {
    suspend operator fun invoke() {
        // Sets focusSessionSeconds and enableTimerNotification in one update, so both change
        // together.
        store.settingsRepository.updatePreferences { it.copy(focusSessionSeconds = value, enableTimerNotification = enabled) }
    }
}
