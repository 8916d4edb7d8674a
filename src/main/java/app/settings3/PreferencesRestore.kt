/*
 * Replaces the stored preferences with a snapshot, passed as a suspending edit function. The
 * shared habits cache and local revision are read first, then the store is cleared, the two values
 * are put back, and the snapshot is copied on top. Optionally the update time is moved forward.
 * The local revision is then always raised by one.
 */
package app.settings3

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.settings3.SettingsKeys.localRevisionKey
import app.settings3.SettingsKeys.settingsUpdatedAtKey
import app.settings3.SettingsKeys.sharedHabitsCacheKey
import kotlin.math.max

class PreferencesRestore(
    private val snapshot: MutablePreferences,
    private val bumpTimestamp: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Read before clear(), because it is the only copy of the pre-restore time that the bump
        // compares against.
        val originalTimestamp = prefs[settingsUpdatedAtKey] ?: 0L
        val sharedHabitsCache = prefs[sharedHabitsCacheKey]
        val localRevision = prefs[localRevisionKey] ?: 0L
        prefs.clear()
        // The shared habits cache and the local revision survive the restore.
        if (sharedHabitsCache != null) {
            prefs[sharedHabitsCacheKey] = sharedHabitsCache
        }
        prefs[localRevisionKey] = localRevision
        // Snapshot entries win over the values put back above, so a snapshot holding the cache or
        // revision key replaces them.
        for ((key, value) in snapshot.asMap()) {
            prefs[key as Preferences.Key<Any>] = value
        }
        if (bumpTimestamp) {
            val nowSeconds = System.currentTimeMillis() / 1000
            val snapshotTimestamp = prefs[settingsUpdatedAtKey] ?: 0L
            // With now 1000, original 1500 and snapshot 1200, the result is max(1000, max(1501,
            // 1201)) = 1501, strictly later than both stored times.
            val nextTimestamp = max(nowSeconds, max(originalTimestamp + 1, snapshotTimestamp + 1))
            prefs[settingsUpdatedAtKey] = nextTimestamp
        }
        val resetRevision = prefs[localRevisionKey] ?: 0L
        // Raising the revision makes any sync action that captured the old revision skip its
        // write.
        prefs[localRevisionKey] = resetRevision + 1
        return
    }
}
