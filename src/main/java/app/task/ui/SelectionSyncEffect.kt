package app.task.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Mirrors [entries] into [ids] while no selection is active.
 */
suspend fun SelectionSyncEffect(
    ids: SnapshotStateList<Long>,
    entries: List<Long>,
    selectionStartIndex: MutableState<Int?>,
) {
    // Skipped while a selection is active; equal lists stay untouched, avoiding extra snapshot
    // writes.
    if (selectionStartIndex.value == null && ids.toList() != entries) { ids.clear(); ids.addAll(entries) }
}
