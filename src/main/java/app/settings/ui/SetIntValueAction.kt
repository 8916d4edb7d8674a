package app.settings.ui

class SetIntValueAction(private val store: SettingsViewModel, private val amount: Int) {
    suspend operator fun invoke() {
        // Stores the amount as shortBreakSeconds and leaves other preferences unchanged.
        store.settingsRepository.updatePreferences { it.copy(shortBreakSeconds = amount) }
    }
}
