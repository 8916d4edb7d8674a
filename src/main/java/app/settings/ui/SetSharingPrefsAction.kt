package app.settings.ui

import kotlinx.coroutines.CoroutineScope
import com.calrotix.app.domain.model.SharingPrefs

class SetSharingPrefsAction(private val store: SettingsViewModel, private val prefs: SharingPrefs) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Replaces the whole sharing value and leaves the other preferences unchanged.
        store.settingsRepository.updatePreferences { it.copy(sharing = prefs) }
    }
}
