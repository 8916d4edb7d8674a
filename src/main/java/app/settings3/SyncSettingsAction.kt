/*
 * Applies incoming settings to preferences only when the stored revision still equals
 * expectedRevision and updatedAt is strictly newer than the stored time. The result is reported
 * through changedFlag, because the edit function returns Unit.
 */
package app.settings3

import androidx.datastore.preferences.core.MutablePreferences
import app.settings3.SettingsKeys.localRevisionKey
import app.settings3.SettingsKeys.settingsUpdatedAtKey
import com.calrotix.app.domain.model.AppSettings
import kotlin.jvm.internal.Ref

class SyncSettingsAction(
    private val expectedRevision: Long,
    private val updatedAt: Long,
    private val syncer: SettingsRepositoryImpl,
    private val settings: AppSettings,
    private val changedFlag: Ref.BooleanRef
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        val revision = prefs[localRevisionKey] ?: 0L
        if (revision == expectedRevision) {
            val current = prefs[settingsUpdatedAtKey] ?: 0L
            // Equal times are skipped, so with a stored time of 1501 an update dated 1501 is not
            // applied.
            if (updatedAt > current) {
                syncer.writeSettingsToPreferences(prefs, settings, updatedAt)
                changedFlag.element = true
            }
        }
    }
}
