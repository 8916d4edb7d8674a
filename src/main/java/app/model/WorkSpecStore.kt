/*
 * Backs StartStopToken lookup and migration registration with one untyped LinkedHashMap, so both
 * kinds of entry share the same key space and iteration order. StartStopToken entries are keyed by
 * WorkGenerationalId; migration entries are keyed by a migration's from value and hold a TreeMap
 * from each to value to its Migration.
 */
package app.model

import android.util.Log
import androidx.room.migration.Migration
import androidx.work.impl.StartStopToken
import androidx.work.impl.model.WorkGenerationalId
import java.util.LinkedHashMap
import java.util.TreeMap

/** Mutable map that registers migrations by start version and tracks [StartStopToken]s by [WorkGenerationalId]. */
class WorkSpecStore {
    val entries: LinkedHashMap<Any?, Any?>

    constructor(parameters: Parameters) {
        // The copy is separate from parameters.entries, so later changes to this store leave the
        // Parameters map untouched; order starts as the source map's iteration order.
        entries = LinkedHashMap<Any?, Any?>(parameters.entries)
    }

    /** Mode 3 creates an access-ordered map, every other mode an insertion-ordered one. */
    constructor(mode: Int) {
        entries = when (mode) {
            2 -> LinkedHashMap()
            3 -> LinkedHashMap(0, 0.75f, true)
            else -> LinkedHashMap()
        }
    }

    /**
     * getOrPut builds a StartStopToken only when the id is absent, so repeated calls for one id return
     * the same instance.
     */
    fun getOrCreate(id: WorkGenerationalId): StartStopToken = entries.getOrPut(id) { StartStopToken(id) } as StartStopToken

    fun remove(id: WorkGenerationalId): StartStopToken? = entries.remove(id) as StartStopToken?

    @Suppress("UNCHECKED_CAST")
    fun removeByWorkSpecId(workSpecId: String): List<StartStopToken> {
        // filterKeys returns a new map, so removing keys from entries on the next line does not
        // disturb this iteration.
        val matched = entries.filterKeys { it is WorkGenerationalId && it.workSpecId == workSpecId }
        matched.keys.forEach { entries.remove(it) }
        return matched.values.toList() as List<StartStopToken>
    }

    fun addMigrations(vararg migrations: Migration) {
        for (migration in migrations) {
            @Suppress("UNCHECKED_CAST")
            val versions = entries.getOrPut(migration.startVersion) { TreeMap<Int, Migration>() } as TreeMap<Int, Migration>
            if (versions.containsKey(migration.endVersion)) {
                Log.w("ROOM", "Overriding migration ${versions[migration.endVersion]} with $migration")
            }
            // A duplicate to value replaces the earlier migration, after the warning above.
            versions[migration.endVersion] = migration
        }
    }
}
