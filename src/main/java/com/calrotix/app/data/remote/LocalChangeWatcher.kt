/*
 * Schedules a sync when local sync revisions or app settings change. start launches two coroutines
 * in the given scope. The first turns Room invalidations of sync_revisions into a flow, then
 * reloads the revision rows without __remote__. It calls the scheduler only when the sorted list
 * differs from the last one. The second calls the scheduler on each distinct settings value.
 */
package com.calrotix.app.data.remote

import androidx.room.InvalidationTracker
import app.settings3.SettingsRepositoryImpl
import com.calrotix.app.data.local.GroveDatabase
import repository.SettingsRepository
import sync.SyncRevision
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Observes local Room table invalidations and triggers a sync when the
 * revision snapshot changes. Room's [InvalidationTracker.Observer] can fire
 * for every write transaction, so the revision snapshot is compared first.
 */
@Singleton
class LocalChangeWatcher @Inject constructor(
    private val database: GroveDatabase,
    private val settingsRepository: SettingsRepository,
    private val scheduler: SyncScheduler
) {
    fun start(scope: CoroutineScope) {
        scope.launch {
            // Starts as null, so the first snapshot always differs and triggers one sync at
            // startup.
            var previous: List<SyncRevision>? = null
            callbackFlow {
                val obs = object : androidx.room.InvalidationTracker.Observer(
                    "sync_revisions"
                ) {
                    override fun onInvalidated(tables: Set<String>) {
                        trySend(Unit)
                    }
                }
                database.invalidationTracker.addObserver(obs)
                // The first emission loads a snapshot before any write happens.
                trySend(Unit)
                awaitClose {
                    // Runs when the collecting coroutine is cancelled and detaches the observer.
                    database.invalidationTracker.removeObserver(obs)
                }
            }.collect {
                val current = database.syncRevisionDao().getAll()
                    .filter { it.tableName != "__remote__" }
                    .sortedBy { it.tableName }
                if (current != previous) {
                    previous = current
                    scheduler.onLocalChange()
                }
            }
        }

        // Re-sync when app settings change.
        scope.launch {
            (settingsRepository as SettingsRepositoryImpl)
                .settingsStore.distinctUntilChanged().collect {
                    // The first settings value also triggers a sync, since distinctUntilChanged
                    // drops only repeats.
                    scheduler.onLocalChange()
                }
        }
    }
}
