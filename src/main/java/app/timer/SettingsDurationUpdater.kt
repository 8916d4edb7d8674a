package app.timer

import androidx.datastore.preferences.core.MutablePreferences
import app.settings3.SettingsKeys
import app.model.UpdateInfo
import com.calrotix.app.domain.model.PomodoroSettings
import kotlin.math.max

/**
 * The selector fixes the input type. Selectors 0–3 need a PomodoroSettings and return an edited
 * copy, 4 needs MutablePreferences, and any other value needs an UpdateInfo. A mismatched input
 * throws ClassCastException.
 */
internal class SettingsDurationUpdater(@JvmField val value: Int, @JvmField val selector: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        // The fallback branch only raises dismissedCode: code 5 with value 3 stays 5, and with value
        // 7 becomes 7.
        return when (selector) {
            0 -> (it as PomodoroSettings).copy(workMinutes = value)
            1 -> (it as PomodoroSettings).copy(breakMinutes = value)
            2 -> (it as PomodoroSettings).copy(longBreakMinutes = value)
            3 -> (it as PomodoroSettings).copy(longBreakEvery = value)
            // This branch edits the preferences in place and returns Unit rather than a new value.
            4 -> {
                (it as MutablePreferences).set(SettingsKeys.witheredRetentionDaysKey, value)
                Unit
            }
            else -> {
                (it as UpdateInfo).copy(dismissedCode = max(it.dismissedCode, value))
            }
        }
    }
}
