/*
 * Emits the someday part of a lazy list when invoked with its LazyListScope: a header under a
 * fixed key, then one row per task. Each row casts the stored callbacks and states to their row
 * types and renders TaskItemContent with its index.
 */
package app.task.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.calrotix.app.domain.model.Task

class SomedaySectionBuilder(
    private val tasks: List<Task>,
    private val onUpdate: Function1<*, *>,
    private val spacing: Float,
    private val rowStyle: Any,
    private val colors: Any,
    private val onDone: Function1<*, *>,
    private val onDelete: Function1<*, *>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val scope = p1 as LazyListScope
        // An empty list adds nothing, not even the header.
        if (tasks.isNotEmpty()) {
            scope.item(key = "someday-header") { TaskSheetSlot.somedayHeader(this) }
            // Task ids key the rows, so each id must be unique; contentType groups recurring and
            // one-off rows for reuse.
            scope.items(
                tasks.size,
                key = { index -> tasks[index].id },
                contentType = { index -> tasks[index].isRecurring },
            ) { index ->
                // The shown list is the one a drag reorders; the row gets this scope's composer.
                TaskItemContent(tasks, onUpdate as (Int) -> Unit, spacing, rowStyle as MutableState<Int?>, colors as MutableFloatState, tasks as SnapshotStateList<Any?>, onDone as (Task) -> Unit, onDelete as (Task) -> Unit)(this, index, currentComposer, 0)
            }
        }
    }
}
