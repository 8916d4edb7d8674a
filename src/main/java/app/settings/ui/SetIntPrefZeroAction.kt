package app.settings.ui

import app.component.WaterReminderScheduler
import com.calrotix.app.GroveApplication
import kotlinx.coroutines.CoroutineScope

class SetIntPrefZeroAction(private val store: SettingsViewModel, private val enabled: Boolean, private val value: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Sets waterReminderIntervalMin and waterRemindersEnabled in one update, so both change
        // together.
        store.settingsRepository.updatePreferences { it.copy(waterReminderIntervalMin = value, waterRemindersEnabled = enabled) }
        // The water work is enqueued or cancelled from the new values.
        WaterReminderScheduler(store.context.applicationContext as GroveApplication).schedule()
    }
}
