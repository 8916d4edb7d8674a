package app.settings.ui

import kotlinx.coroutines.CoroutineScope

class SetIntPrefAction(private val store: SettingsViewModel, private val enabled: Boolean, private val value: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Sets eveningSummaryMinuteOfDay and eveningSummaryEnabled in one update, so both change together.
        store.settingsRepository.updatePreferences { it.copy(eveningSummaryMinuteOfDay = value, eveningSummaryEnabled = enabled) }
    }
}
