/*
 * Applies a decoded backup in a fixed order: database contents, then settings, then earned
 * achievements. Caller-owned Ref flags are set as each step begins, so the caller can tell which
 * steps were reached if one throws. Returns null when the backup has no achievements.
 */
package com.calrotix.app.data.remote

import java.time.Instant
import kotlin.jvm.internal.Ref
import app.settings3.SettingsRepositoryImpl

internal suspend fun SyncManager.applyImportedBackup(
    file: BackupFile,
    data: SyncPushRequest,
    settingsApplied: Ref.BooleanRef,
    earnedApplied: Ref.BooleanRef,
    previousEarned: Set<String>,
): Unit? {
    // A backup with a local database snapshot restores it directly; one without it takes the
    // legacy path.
    if (file.local != null) {
        database.restoreLocalBackup(file.local)
    } else {
        restoreLegacyBackup(file)
    }
    settingsApplied.element = true
    val exported = file.localSettings
    // Exported settings JSON takes priority over the settings DTO in the synced data.
    if (exported != null) {
        val repository = settingsRepository as SettingsRepositoryImpl
        val preferences = SettingsRepositoryImpl.importFromJson(exported)
        // Replaces the stored settings with the exported ones
        repository.updatePreferences { current ->
            current.clear()
            current += preferences
        }
    } else {
        val dto = data.settings
        if (dto != null) {
            val repository = settingsRepository as SettingsRepositoryImpl
            val decoded = SettingsJson.decode(dto.payload)
            val now = Instant.now().epochSecond
            // Keeps the restored settings newer than the ones stored before
            val updatedAt = maxOf(now, settingsRepository.getLastUpdatedAt() + 1)
            repository.updatePreferences { current ->
                repository.writeSettingsToPreferences(current, decoded, updatedAt)
            }
        }
    }
    return file.earnedAchievements?.let {
        earnedApplied.element = true
        val committed = achievementPrefs().edit()
            .putStringSet("earned", previousEarned + it)
            .commit()
        // commit writes synchronously and returns false on failure, which check turns into an
        // IllegalStateException.
        check(committed) { "Cannot restore achievements" }
    }
}
