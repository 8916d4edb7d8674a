package app.settings.ui

import com.calrotix.app.domain.model.TodayHeaderStyle

class SetHeaderStyleAction(private val store: SettingsViewModel, private val style: TodayHeaderStyle) {
    suspend operator fun invoke() {
        // Changes only todayHeaderStyle and keeps every other preference as it is.
        store.settingsRepository.updatePreferences { it.copy(todayHeaderStyle = style) }
    }
}
