package app.settings.ui

import kotlinx.coroutines.CoroutineScope

class SetStringPrefAction(private val store: SettingsViewModel, private val text: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Replaces font with the given text and leaves other preferences unchanged.
        store.settingsRepository.updatePreferences { it.copy(font = text) }
    }
}
