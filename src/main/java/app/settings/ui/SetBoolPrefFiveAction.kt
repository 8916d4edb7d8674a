package app.settings.ui

import kotlinx.coroutines.CoroutineScope

class SetBoolPrefFiveAction(private val store: SettingsViewModel, private val enabled: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Changes only comebackRemindersEnabled and keeps every other preference as it is.
        store.settingsRepository.updatePreferences { it.copy(comebackRemindersEnabled = enabled) }
    }
}
