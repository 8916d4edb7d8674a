package app.settings.ui

class SetBoolPrefSevenAction(private val store: SettingsViewModel, private val enabled: Boolean) {
    suspend operator fun invoke() {
        // Changes only moveTakenTasksToBottom and keeps every other preference as it is.
        store.settingsRepository.updatePreferences { it.copy(moveTakenTasksToBottom = enabled) }
    }
}
