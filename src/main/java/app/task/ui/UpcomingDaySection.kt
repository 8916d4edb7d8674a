/*
 * Emits the upcoming-day part of a lazy list when invoked with its LazyListScope: an optional
 * header, an optional update-task slot, then one row per day item. Callbacks and states are stored
 * untyped and cast to their row types for TaskListItemContent.
 */
package app.task.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class UpcomingDaySection(
    private val tasks: List<DayTaskItem>,
    private val onUpdate: Function2<*, *, *>?,
    private val onRowClick: Function1<*, *>,
    private val onRowSwipe: Function1<*, *>,
    private val onEditTask: Function2<*, *, *>,
    private val onDone: Function1<*, *>,
    private val onDelete: Function1<*, *>,
    private val spacing: Float,
    private val onPin: Function1<*, *>,
    private val onSnooze: Function1<*, *>,
    private val rowStyle: Any,
    private val colors: Any,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val scope = p1 as LazyListScope
        // The header appears when there are rows or an update callback exists, so an empty day
        // with that callback still gets one.
        if (tasks.isNotEmpty() || onUpdate != null) {
            scope.item(key = "day-header") { TaskSheetSlot.daySectionHeader(this) }
        }
        // This item's body is empty, so it only reserves a keyed slot.
        if (onUpdate != null) {
            scope.item(key = "update-task") {
            }
        }
        // Rows are keyed by task id, so each task may appear only once in the list.
        scope.items(
            tasks.size,
            key = { index -> tasks[index].task.id },
            contentType = { index -> tasks[index].task.isRecurring },
        ) { index ->
            // The shown list is the one a drag reorders.
            TaskListItemContent(
                tasks, onRowClick as (DayTaskItem) -> Unit, onRowSwipe as (DayTaskItem) -> Unit, onEditTask as (DayTaskItem, Int) -> Unit, onDone as (DayTaskItem) -> Unit, onDelete as (DayTaskItem) -> Unit,
                spacing, onPin as (List<DayTaskItem>) -> Unit, onSnooze as (DayTaskItem) -> Unit, rowStyle as MutableState<Int?>, colors as MutableFloatState, tasks as SnapshotStateList<DayTaskItem>,
            )(this, index)
        }
    }
}
