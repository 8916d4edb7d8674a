/*
 * Acts as a function object, typically handed to a preferences edit, that writes one flag and one
 * amount as a single pair of reminder settings, so the pair is always written together from one
 * call.
 */
package app.settings3

import androidx.datastore.preferences.core.MutablePreferences
import app.settings3.SettingsKeys.eveningSummaryKey
import app.settings3.SettingsKeys.eveningSummaryMinuteKey
import app.settings3.SettingsKeys.waterIntervalMinKey
import app.settings3.SettingsKeys.waterRemindersKey

class PreferenceWriter(
    private val amount: Int,
    private val kind: Int,
    private val flag: Boolean
) : (MutablePreferences) -> Unit {
    // Kind 0 writes the water reminder settings, any other kind the evening summary.
    override fun invoke(prefs: MutablePreferences) {
        when (kind) {
            0 -> {
                prefs[waterRemindersKey] = flag
                // Only the key pair picked by kind is touched, and the other pair keeps its stored
                // values.
                prefs[waterIntervalMinKey] = amount
            }
            else -> {
                prefs[eveningSummaryKey] = flag
                prefs[eveningSummaryMinuteKey] = amount
            }
        }
    }
}
