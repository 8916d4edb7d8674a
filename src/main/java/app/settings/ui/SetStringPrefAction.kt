package app.settings.ui

class SetStringPrefAction(private val store: SettingsViewModel, private val text: String) {
    suspend operator fun invoke() {
        // Replaces focusGoalReflection with the given text and leaves other preferences unchanged.
        store.settingsRepository.updatePreferences { it.copy(focusGoalReflection = text) }
    }
}
