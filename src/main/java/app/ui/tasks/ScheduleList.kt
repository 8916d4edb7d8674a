@file:JvmMultifileClass
@file:JvmName("TaskComposablesKt")

package app.ui.tasks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calendar.soonTaskItems
import app.task.ui.DayTaskItem
import app.task.ui.GoalItem
import app.task.ui.Horizon
import app.task.ui.SoonEntry
import app.task.ui.SoonLayoutState
import com.calrotix.app.R
import com.calrotix.app.domain.model.Task

/**
 * The planner's lists in one column: the day plan, the big goals, the Soon groups and the Someday
 * tasks, each under its caption and left out while empty. The Later group of Soon shows its tasks
 * only while [laterExpanded] or while the layout doesn't collapse it; its header hands the wanted
 * state to [onSectionToggle].
 */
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
    onSomedayDelete: (Task) -> Unit,
    onSomedayClick: (Task) -> Unit,
) {
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (daySchedule.isNotEmpty()) {
            item("day-header") { CaptionText(stringResource(R.string.tasks_day_plan)) }
            items(daySchedule, key = { "day-${it.task.id}-${it.occurrenceDate}" }) { item ->
                TaskRow(item, { onToggle(item) }, { delta -> onAmount(item, delta) }, { onOpenItem(item) })
            }
        }
        if (goals.isNotEmpty()) {
            item("goals-header") { CaptionText(stringResource(R.string.tasks_big_goals)) }
            items(goals, key = { "goal-${it.task.id}" }) { goal -> TaskRow(goal) { onOpenGoal(goal) } }
        }
        if (soon.groups.isNotEmpty()) {
            item("soon-header") { CaptionText(stringResource(R.string.tasks_soon)) }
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
        if (someday.isNotEmpty()) {
            item("someday-header") { CaptionText(stringResource(R.string.tasks_someday)) }
            items(someday, key = { "someday-${it.id}" }) { task ->
                Box(Modifier.fillMaxWidth().clickable { onSomedayClick(task) }) {
                    TaskRow(task, null, { onSomedayComplete(task) }, { onSomedayDelete(task) })
                }
            }
        }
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
