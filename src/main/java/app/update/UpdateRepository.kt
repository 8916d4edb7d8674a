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

class UpdateRepository(private val context: Context) : UpdateStateStore {
    override val checkEnabled: Flow<Boolean> =
        context.updateDataStore.data.map { it[updateCheckEnabled] ?: true }
    override val state: Flow<UpdateInfo> =
        context.updateDataStore.data.map { it.toUpdateInfo() }

    override suspend fun readSnapshot(): UpdateInfo =
        context.updateDataStore.data.first().toUpdateInfo()

    override suspend fun editPreferences(block: (MutablePreferences) -> Unit) {
        context.updateDataStore.edit { block(it) }
    }

    private fun Preferences.toUpdateInfo(): UpdateInfo {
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
