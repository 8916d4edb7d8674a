@file:JvmMultifileClass
@file:JvmName("TaskComposablesKt")

package app.ui.tasks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calendar.soonTaskItems
import app.task.ui.DayTaskItem
import app.task.ui.GoalItem
import app.task.ui.Horizon
import app.task.ui.SelectionSyncEffect
import app.task.ui.SelectionSyncEffectAlt
import app.task.ui.SomedaySectionBuilder
import app.task.ui.SoonEntry
import app.task.ui.SoonLayoutState
import app.task.ui.TaskSheetSlot
import app.task.ui.UpcomingDaySection
import com.calrotix.app.R
import com.calrotix.app.domain.model.Task

/**
 * The planner's lists in one column, each section drawn by the planner's own pieces: the day plan
 * ([UpcomingDaySection]: complete, open, delete, drag to reorder; money tasks take amounts), the
 * big goals, the Soon groups under their horizon headers and the Someday tasks
 * ([SomedaySectionBuilder]: complete, delete, drag to reorder). The Later group of Soon shows its
 * tasks only while [laterExpanded] or while the layout doesn't collapse it; its header hands the
 * wanted state to [onSectionToggle]. A dropped row hands its list's new order to [onReorder].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ScheduleList(
    daySchedule: List<DayTaskItem>,
    goals: List<GoalItem>,
    soon: SoonLayoutState,
    someday: List<Task>,
    laterExpanded: Boolean,
    onToggle: (DayTaskItem) -> Unit,
    onOpenItem: (DayTaskItem) -> Unit,
    onOpenGoal: (GoalItem) -> Unit,
    onAmount: (DayTaskItem, Int) -> Unit,
    onSoonClick: (Task) -> Unit,
    onSoonChanged: (Task) -> Unit,
    onSoonAction: (Task, SoonEntry) -> Unit,
    onSomedayComplete: (Task) -> Unit,
    onSectionToggle: (Horizon, Boolean) -> Unit,
    onDelete: (Task) -> Unit,
    onReorder: (List<*>) -> Unit,
) {
    // Each reorderable list keeps the order shown while a row is dragged, and its dragged row.
    val dayOrder = remember { mutableStateListOf<DayTaskItem>().apply { addAll(daySchedule) } }
    val dayDragged = remember { mutableStateOf<Int?>(null) }
    val dayOffset = remember { mutableFloatStateOf(0f) }
    val somedayOrder = remember { mutableStateListOf<Task>().apply { addAll(someday) } }
    val somedayDragged = remember { mutableStateOf<Int?>(null) }
    val somedayOffset = remember { mutableFloatStateOf(0f) }
    LaunchedEffect(daySchedule, dayDragged.value) {
        SelectionSyncEffect(dayOrder as SnapshotStateList<Long>, daySchedule as List<Long>, dayDragged)
    }
    LaunchedEffect(someday, somedayDragged.value) {
        SelectionSyncEffectAlt(somedayOrder as SnapshotStateList<Long>, someday as List<Long>, somedayDragged)
    }
    val rowHeight = with(LocalDensity.current) { 56.dp.toPx() }
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (daySchedule.isEmpty()) {
            item("day-empty-header") { TaskSheetSlot.daySectionHeader(this) }
            item("day-empty") { TaskSheetSlot.emptyDayMessage(this) }
        }
        UpcomingDaySection(
            dayOrder, null, onToggle, { _: DayTaskItem -> }, onAmount, onOpenItem, { item: DayTaskItem -> onDelete(item.task) },
            rowHeight, onReorder, onToggle, dayDragged, dayOffset,
        )(this)
        if (goals.isNotEmpty()) {
            item("goals-header") { TaskSheetSlot.bigGoalsHeader(this) }
            items(goals, key = { "goal-${it.task.id}" }) { goal -> TaskRow(goal) { onOpenGoal(goal) } }
        }
        if (soon.groups.isNotEmpty()) {
            item("soon-header") { TaskSheetSlot.soonHeader(this) }
            for (group in soon.groups) {
                val collapsible = group.horizon == Horizon.LATER && soon.collapseLater
                if (soon.showHeaders) {
                    item("soon-h-" + group.horizon.name) {
                        TasksSoonSection(
                            group.horizon,
                            group.entries.size,
                            collapsible && !laterExpanded,
                            if (collapsible) ({ onSectionToggle(group.horizon, !laterExpanded) }) else null,
                        )
                    }
                }
                if (!collapsible || laterExpanded) {
                    soonTaskItems(group.entries, onSoonClick, onSoonAction, onSoonChanged)
                }
            }
        }
        SomedaySectionBuilder(somedayOrder, onReorder, rowHeight, somedayDragged, somedayOffset, onSomedayComplete, onDelete)(this)
    }
}

/**
 * A dialog listing [tasks] to pick one from; the tasks whose ids are in [selectedIds] show as
 * checked. A tap hands the task to [onPick]; cancel or a tap outside runs [onDismiss].
 */
@Composable
fun TaskPickerDialog(tasks: List<Task>, selectedIds: List<String>, onDismiss: () -> Unit, onPick: (Task) -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } },
        text = {
            Column {
                for (task in tasks) {
                    Row(Modifier.fillMaxWidth().clickable { onPick(task) }, verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = task.id in selectedIds, onCheckedChange = { onPick(task) })
                        Text(task.title, Modifier.weight(1f))
                    }
                }
            }
        },
    )
}
