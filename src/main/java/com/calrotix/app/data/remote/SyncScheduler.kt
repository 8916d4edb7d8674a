/*
 * Keeps sync bookkeeping in two private preference files and asks SyncWorker to run after local
 * edits. onLocalChange bumps an in-memory generation and, when sync is on, records when unsynced
 * changes began. A pusher reads generation() first and hands it back to markSynced, which clears
 * the dirty marker only if no newer change arrived.
 */
package com.calrotix.app.data.remote

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class SyncScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Held in memory only, so it restarts at 0 with the process; it is guarded by the instance
     * lock.
     */
    private var generation: Long = 0

    @Synchronized
    fun generation(): Long = generation

    @Synchronized
    fun onLocalChange() {
        // Counted even while sync is off, so an in-flight push still sees the change.
        generation++
        if (!isSyncEnabled()) return

        val now = System.currentTimeMillis() / 1000
        // Remember when the first unsynced change happened.
        val firstDirty = prefs.getLong(KEY_FIRST_DIRTY, 0).takeIf { it != 0L } ?: now.also {
            prefs.edit().putLong(KEY_FIRST_DIRTY, it).apply()
        }
        // Example: first change at 1000 s and another at 1200 s gives 200 ≥ 180, so forceNow is
        // true and the last argument passed is false.
        val forceNow = firstDirty != 0L && now - firstDirty >= MAX_WAIT_SECONDS
        SyncWorker.scheduleSoon(context, DEBOUNCE_SECONDS, !forceNow)
    }

    /**
     * Example: a last full push at 1000 s with now at 87401 s gives 86401 > 86400, so this returns
     * true; no full push ever also returns true.
     */
    fun needsFullPush(): Boolean {
        val last = prefs.getLong(KEY_LAST_FULL_PUSH, 0)
        return last == 0L || System.currentTimeMillis() / 1000 - last > FULL_PUSH_EVERY_SECONDS
    }

    fun hasPendingChanges(): Boolean = prefs.getLong(KEY_FIRST_DIRTY, 0) != 0L

    fun lastPushAt(): Long = prefs.getLong(KEY_LAST_PUSH, 0)

    /**
     * -1 means no revision has been stored under that table key.
     */
    fun lastPushedRevision(table: String): Long = prefs.getLong("revision_" + table, -1)

    /**
     * Shares the lock with onLocalChange, so the generation check cannot interleave with a new
     * change. A match resets first_dirty_at to 0; otherwise the stored time stays, or serverNow if
     * none.
     */
    @Synchronized
    fun markSynced(
        serverNow: Long,
        fullPush: Boolean,
        pushedGeneration: Long,
        pushedRevisions: Map<String, Long> = emptyMap(),
    ) {
        // Changes made after the pushed generation keep the dirty marker.
        val firstDirty = if (generation == pushedGeneration) 0L else prefs.getLong(KEY_FIRST_DIRTY, serverNow)
        val editor = prefs.edit()
            .putLong(KEY_FIRST_DIRTY, firstDirty)
            .putLong(KEY_LAST_PUSH, serverNow)
        if (fullPush) editor.putLong(KEY_LAST_FULL_PUSH, serverNow)
        for ((table, revision) in pushedRevisions) {
            editor.putLong("revision_" + table, revision)
        }
        editor.apply()
    }

    fun reset() {
        // Clears only the sync-state file, so the enabled flag survives.
        prefs.edit().clear().apply()
    }

    fun isSyncEnabled(): Boolean = _syncEnabled.value

    fun setSyncEnabled(enabled: Boolean) {
        settingsPrefs.edit().putBoolean(KEY_ENABLED, enabled).apply()
        _syncEnabled.value = enabled
    }

    private val _syncEnabled: MutableStateFlow<Boolean> by lazy {
        // Read on first use and defaults to true when the key is absent.
        MutableStateFlow(settingsPrefs.getBoolean(KEY_ENABLED, true))
    }

    val syncEnabled: StateFlow<Boolean> get() = _syncEnabled.asStateFlow()

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    private val settingsPrefs: SharedPreferences by lazy {
        context.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE)
    }

    /** What the lazy [_syncEnabled] starts from; SchedulerTask kind 0 builds the same. */
    fun createSyncEnabledFlow(): MutableStateFlow<Boolean> =
        MutableStateFlow(settingsPrefs.getBoolean(KEY_ENABLED, true))

    /** The sync-state preferences behind [prefs]; SchedulerTask kind 1. */
    fun openStatePrefs(): SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The preferences holding the enabled flag, behind [settingsPrefs]; SchedulerTask's other kinds. */
    fun openSettingsPrefs(): SharedPreferences = context.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE)

    private companion object {
        const val PREFS = "grove_sync_state"
        const val SETTINGS_PREFS = "grove_sync_settings"
        const val KEY_ENABLED = "sync_enabled"
        const val KEY_FIRST_DIRTY = "first_dirty_at"
        const val KEY_LAST_PUSH = "last_push_at"
        const val KEY_LAST_FULL_PUSH = "last_full_push_at"
        const val DEBOUNCE_SECONDS = 20L
        const val MAX_WAIT_SECONDS = 180L
        const val FULL_PUSH_EVERY_SECONDS = 24L * 60 * 60
    }
}
