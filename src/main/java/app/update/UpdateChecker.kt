/*
 * Checks a remote version endpoint for a build newer than currentVersionCode and records the
 * outcome in the update state store. It picks the store or site release according to the install
 * source. A mutex guards the sequence counter and the store edits, but the network fetch runs
 * outside the lock. Each request captures the sequence before fetching and drops its result if the
 * sequence has changed since. refreshIfStale fetches only when checks are enabled and the last
 * check is old enough, while bumpSequence always fetches.
 */
package app.update

import androidx.datastore.preferences.core.edit
import app.model.InstallSource
import app.model.ItemModel
import app.timer.SettingsDurationUpdater
import com.calrotix.app.data.remote.GroveApi
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UpdateChecker(
    api: GroveApi,
    private val dataStore: UpdateStateStore,
    private val sourceProvider: InstallSourceProvider,
) {
    private val fetchVersion = api::version
    internal val currentVersionCode = 374
    internal val clock: () -> Long = System::currentTimeMillis

    // Hides a stored update that is no longer newer than the installed build.
    val stateFlow = dataStore.stateFlow
        .map { state -> state.copy(offer = state.offer?.takeIf { it.versionCode > currentVersionCode }) }
        .distinctUntilChanged()

    private val mutex = Mutex()

    // Raised by manual checks and by disabling, so results of older requests are dropped.
    private var sequence = 0L

    suspend fun refreshIfStale(maxAgeMillis: Long): UpdateCheckResult {
        val expectedSequence = mutex.withLock {
            if (!dataStore.infoFlow.first()) return Skipped
            val state = dataStore.readSnapshot()
            val now = clock()
            // Requiring now >= lastCheckAt makes a future timestamp count as stale; with maxAge
            // 1000 and lastCheckAt 5000, now 5600 skips and now 6000 fetches.
            val isFresh = now >= state.lastCheckAt &&
                now - state.lastCheckAt < maxAgeMillis
            if (isFresh) return Skipped
            sequence
        }
        // Passing false makes checkVersion recheck the enabled flag after the fetch, since checks
        // may be disabled meanwhile.
        return checkVersion(expectedSequence, enabledStateAtRequest = false)
    }

    suspend fun bumpSequence(): UpdateCheckResult {
        // Raising the counter makes any check still fetching fail the comparison in checkVersion,
        // so only this newest request gets stored.
        val expectedSequence = mutex.withLock { ++sequence }
        return checkVersion(expectedSequence, enabledStateAtRequest = true)
    }

    suspend fun markVersionSeen(versionCode: Int) {
        mutex.withLock {
            dataStore.editPreferences(SettingsDurationUpdater(versionCode, 5))
        }
    }

    suspend fun scheduleDailyCheck() {
        mutex.withLock {
            dataStore.editPreferences(StaleOfferFilter(this))
        }
        // Called after the lock is released because kotlinx Mutex is not reentrant and
        // refreshIfStale locks it again; 24 hours is 86,400,000 ms.
        refreshIfStale(24 * 60 * 60 * 1000L)
    }

    suspend fun setUpdateEnabled(enabled: Boolean) {
        mutex.withLock {
            // Bumping before the flag is written discards a result that is still being fetched.
            if (!enabled) sequence += 1
            dataStore.context.updateDataStore.edit {
                it[updateCheckEnabled] = enabled
            }
            if (!enabled) dataStore.editPreferences(NavTransitionSpec(0))
        }
    }

    private suspend fun checkVersion(expectedSequence: Long, enabledStateAtRequest: Boolean): UpdateCheckResult {
        val version = try {
            fetchVersion()
        } catch (error: CancellationException) {
            throw error
        } catch (expected: Exception) {
            return CheckFailed
        }

        // Only a strictly higher code yields an item; a blank sha256 is stored as null.
        val update = when (sourceProvider.getInstallSource()) {
            InstallSource.STORE -> version.store
                ?.takeIf { it.code > currentVersionCode }
                ?.let { ItemModel(it.code, it.name, InstallSource.STORE, null, null) }

            InstallSource.SITE -> version.site
                .takeIf { it.code > currentVersionCode }
                ?.let {
                    ItemModel(
                        it.code,
                        it.name,
                        InstallSource.SITE,
                        it.apkUrl,
                        it.sha256?.ifBlank { null },
                    )
                }
        }

        mutex.withLock {
            // A later manual check or a disable happened while this fetch was running.
            if (expectedSequence != sequence) return Skipped
            if (!enabledStateAtRequest && !dataStore.infoFlow.first()) return Skipped

            dataStore.editPreferences(UpdateStateMapper(enabledStateAtRequest, update, this))
        }
        return if (update != null) Available(update) else UpToDate
    }
}
