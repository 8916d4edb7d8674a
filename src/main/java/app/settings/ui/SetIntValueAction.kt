package app.settings.ui

import kotlinx.coroutines.CoroutineScope

class SetIntValueAction(private val store: SettingsViewModel, private val amount: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Stores the amount as witheredRetentionDays and leaves other preferences unchanged.
        store.settingsRepository.updatePreferences { it.copy(witheredRetentionDays = amount) }
    }
}
