package app.task.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Mirrors [entries] into [ids] while no selection is active.
 */
suspend fun SelectionSyncEffectAlt(
    ids: SnapshotStateList<Long>,
    entries: List<Long>,
    selectionStartIndex: MutableState<Int?>,
) {
    // Only syncs with no selection; identical contents skip the clear-and-refill entirely.
    if (selectionStartIndex.value == null && ids.toList() != entries) { ids.clear(); ids.addAll(entries) }
}
