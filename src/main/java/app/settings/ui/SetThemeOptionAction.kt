package app.settings.ui

import com.calrotix.app.domain.model.ThemeOption

class SetThemeOptionAction(private val store: SettingsViewModel, private val option: ThemeOption) {
    suspend operator fun invoke() {
        // Changes only themeOption and keeps every other preference as it is.
        store.settingsRepository.updatePreferences { it.copy(themeOption = option) }
    }
}
