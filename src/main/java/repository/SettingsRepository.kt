/*
 * Declares the settings store's contract: the settings and the custom templates are observed as
 * flows, and every read, write, shared-habit cache call and JSON export or import is a suspend
 * call, except validateImportJson.
 */
package repository

import app.settings3.SettingsSaveResult
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.CustomTemplate
import com.calrotix.app.domain.model.SharedHabitCache
import kotlinx.coroutines.flow.Flow

/** The settings store; implemented by app.settings3.SettingsRepositoryImpl. */
interface SettingsRepository {
    val settingsStore: Flow<AppSettings>
    val customTemplates: Flow<List<CustomTemplate>>
    suspend fun refreshSession(cache: SharedHabitCache)
    suspend fun getSyncTimestamp(): Long
    suspend fun getLastUpdatedAt(): Long
    suspend fun updateHabitDone(id: String, done: Boolean)
    suspend fun loadSharedHabitCache(): SharedHabitCache?
    suspend fun saveSettings(settings: AppSettings, updatedAt: Long, expectedRevision: Long): SettingsSaveResult
    suspend fun exportToJson(): String
    /**
     * Unlike importFromJson, this is not a suspend function, so it can be called outside a
     * coroutine.
     */
    fun validateImportJson(json: String)
    suspend fun importFromJson(json: String)
}
