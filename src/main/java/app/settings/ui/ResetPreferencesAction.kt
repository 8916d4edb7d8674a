package app.settings.ui

import com.calrotix.app.domain.model.AppSettings
import kotlinx.coroutines.CoroutineScope

class ResetPreferencesAction(private val store: SettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Ignores the current preferences and replaces every field with the defaults of AppSettings().
        store.settingsRepository.updatePreferences { AppSettings() }
    }
}
