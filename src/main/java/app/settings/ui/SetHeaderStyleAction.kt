/*
 * Stores the chosen today header style through the settings repository, copying the current
 * preferences so only todayHeaderStyle changes.
 */
package app.settings.ui

import kotlinx.coroutines.CoroutineScope
import com.calrotix.app.domain.model.TodayHeaderStyle

class SetHeaderStyleAction(private val store: SettingsViewModel, private val style: TodayHeaderStyle) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        store.settingsRepository.updatePreferences { it.copy(todayHeaderStyle = style) }
    }
}
