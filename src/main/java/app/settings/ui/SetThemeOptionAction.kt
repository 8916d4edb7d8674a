package app.settings.ui

import kotlinx.coroutines.CoroutineScope
import com.calrotix.app.domain.model.ThemeOption

class SetThemeOptionAction(private val store: SettingsViewModel, private val option: ThemeOption) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Changes only theme and keeps every other preference as it is.
        store.settingsRepository.updatePreferences { it.copy(theme = option) }
    }
}
