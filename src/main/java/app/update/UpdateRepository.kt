/*
 * Keeps update state in the update DataStore and converts between its flat keys and UpdateInfo.
 * Reads return UpdateInfo as a flow or as a single snapshot. An edit runs a transform on the
 * current UpdateInfo inside one DataStore edit, so reading, changing and writing happen as one
 * update.
 */
package app.update

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.model.InstallSource
import app.model.ItemModel
import app.model.UpdateInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class UpdateRepository(override val context: Context) : UpdateStateStore {
    override val infoFlow: Flow<Boolean> =
        context.updateDataStore.data.map { it[updateCheckEnabled] ?: true }
    override val stateFlow: Flow<UpdateInfo> =
        context.updateDataStore.data.map { it.toUpdateInfo() }

    override suspend fun readSnapshot(): UpdateInfo =
        context.updateDataStore.data.first().toUpdateInfo()

    override suspend fun editPreferences(transform: (Any?) -> Any?) {
        // The transform must return an UpdateInfo; any other result makes the cast throw, and the
        // edit is not applied.
        context.updateDataStore.edit { (transform(it.toUpdateInfo()) as UpdateInfo).writeTo(it) }
    }

    private fun UpdateInfo.writeTo(prefs: MutablePreferences) {
        prefs[app.update.lastCheckAt] = lastCheckAt
        prefs[app.update.dismissedCode] = dismissedCode
        // All pending keys are cleared first, so a null offer, or an offer without apkUrl or
        // sha256, leaves no values behind from an earlier offer.
        prefs.remove(pendingCode); prefs.remove(pendingName); prefs.remove(pendingSource)
        prefs.remove(pendingApkUrl); prefs.remove(pendingSha256)
        offer?.let { o ->
            prefs[pendingCode] = o.versionCode
            prefs[pendingName] = o.versionName
            prefs[pendingSource] = o.source.name
            o.apkUrl?.let { prefs[pendingApkUrl] = it }
            o.sha256?.let { prefs[pendingSha256] = it }
        }
    }

    private fun Preferences.toUpdateInfo(): UpdateInfo {
        // An offer exists only when pendingCode is stored; a missing name becomes empty, and a
        // missing or unknown source name becomes SITE.
        val offer = this[pendingCode]?.let { code ->
            ItemModel(
                versionCode = code,
                versionName = this[pendingName].orEmpty(),
                source = this[pendingSource]
                    ?.let { value -> runCatching { InstallSource.valueOf(value) }.getOrNull() }
                    ?: InstallSource.SITE,
                apkUrl = this[pendingApkUrl],
                sha256 = this[pendingSha256],
            )
        }
        return UpdateInfo(
            lastCheckAt = this[lastCheckAt] ?: 0L,
            dismissedCode = this[dismissedCode] ?: 0,
            offer = offer,
        )
    }
}
