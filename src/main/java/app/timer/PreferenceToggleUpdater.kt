/*
 * Applies one boolean flag, picked by selector, to the value it receives. Selectors 0–3 expect a
 * PomodoroSettings and return an edited copy. Every other selector expects MutablePreferences,
 * writes the flag under one SettingsKeys key and returns Unit. If the input's type does not match
 * the selector, the cast throws ClassCastException.
 */
package app.timer

import androidx.datastore.preferences.core.MutablePreferences
import app.settings3.SettingsKeys
import com.calrotix.app.domain.model.PomodoroSettings

internal class PreferenceToggleUpdater(@JvmField val selector: Int, @JvmField val enabled: Boolean) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        // Any selector outside 0–9, negatives included, falls through to the else branch and
        // writes the comeback-reminders key.
        return when (selector) {
            0 -> (it as PomodoroSettings).copy(vibrationEnabled = enabled)
            1 -> (it as PomodoroSettings).copy(soundEnabled = enabled)
            2 -> (it as PomodoroSettings).copy(autoCycle = enabled)
            3 -> (it as PomodoroSettings).copy(autoCycle = enabled)
            // The preference branches change the passed object in place and give back Unit, not a
            // new settings value.
            4 -> {
                (it as MutablePreferences).set(SettingsKeys.weeklySummaryKey, enabled)
                Unit
            }
            5 -> {
                (it as MutablePreferences).set(SettingsKeys.rolloverTasksKey, enabled)
                Unit
            }
            6 -> {
                (it as MutablePreferences).set(SettingsKeys.weekStartMondayKey, enabled)
                Unit
            }
            7 -> {
                (it as MutablePreferences).set(SettingsKeys.preservePreviewIndentsKey, enabled)
                Unit
            }
            8 -> {
                (it as MutablePreferences).set(SettingsKeys.attachDiagnosticsKey, enabled)
                Unit
            }
            9 -> {
                (it as MutablePreferences).set(SettingsKeys.todayTimelineKey, enabled)
                Unit
            }
            else -> {
                (it as MutablePreferences).set(SettingsKeys.comebackRemindersKey, enabled)
                Unit
            }
        }
    }
}
