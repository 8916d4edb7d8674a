@file:JvmMultifileClass
@file:JvmName("TaskComposablesKt")

package app.ui.tasks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.group.viewmodel.GroupViewModel
import app.task.ui.CompleteTaskJob
import app.task.ui.DayTaskItem
import app.task.ui.GoalItem
import app.task.ui.PlannerViewModel
import app.task.ui.TaskActionCallback
import app.task.ui.TaskAmountUpdate
import app.task.ui.TaskEditSheet
import app.task.ui.RepeatMode
import app.task.ui.scheduleImportDialog
import app.account.ViewActionTask
import com.calrotix.app.R
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskType
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.launch

/** A small caption above a group of planner rows. */
@Composable
fun CaptionText(text: String) {
    Text(text, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
}

/** The title of a planner section or of an empty pane. */
@Composable
fun SectionTitle(text: String) {
    Text(text, style = MaterialTheme.typography.titleSmall)
}

/** Moves a slider's state to [value]. */
fun setSliderValue(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

/** Sets a shown/hidden flag. */
fun writeFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

/** Sets an on/off toggle. */
fun writeToggle(toggle: MutableState<Boolean>, value: Boolean) {
    toggle.value = value
}

/**
 * The tasks tab: the selected day's plan with previous/next/today, big goals, soon and someday,
 * and the task sheet for a new or a tapped task. The other callbacks open content, a group or a
 * route, or hand back the pending value of the tab.
 */
@Composable
fun TasksScreen(
    viewModel: PlannerViewModel,
    onOpenContent: (String) -> Unit,
    onOpenGroup: (String) -> Unit,
    onNavigate: (String) -> Unit,
    pendingValue: String?,
    onBack: () -> Unit,
    groupViewModel: GroupViewModel,
) {
    val state by viewModel.uiState.collectAsState()
    // The task open in the sheet; a new task is the sheet open with no task.
    val editing = remember { mutableStateOf<Any?>(null) }
    val creating = remember { mutableStateOf(false) }
    val importing = remember { mutableStateOf(false) }
    Scaffold(
        floatingActionButton = {
            FloatingActionButton(onClick = { creating.value = true }) {
                Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.task_new))
            }
        },
    ) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item {
                DateHeader(
                    state.date, !state.isToday,
                    { viewModel.selectedDate.value = state.date.minusDays(1) },
                    { viewModel.selectedDate.value = state.date.plusDays(1) },
                    { viewModel.selectedDate.value = LocalDate.now() },
                    { viewModel.selectedDate.value = it },
                )
            }
            item { TextButton(onClick = { importing.value = true }) { Text(stringResource(R.string.schedule_import_title)) } }
            item { CaptionText(stringResource(R.string.tasks_day_plan)) }
            if (state.daySchedule.isEmpty()) item { SectionTitle(stringResource(R.string.tasks_pane_day_empty)) }
            items(state.daySchedule, key = { "day-${it.task.id}-${it.occurrenceDate}" }) { item ->
                TaskRow(
                    item,
                    { viewModel.viewModelScope.launch { CompleteTaskJob(item, viewModel).run() } },
                    { delta -> viewModel.viewModelScope.launch { TaskAmountUpdate(viewModel, item.task, delta)() } },
                    { editing.value = item.task },
                )
            }
            if (state.goals.isNotEmpty()) {
                item { CaptionText(stringResource(R.string.tasks_big_goals)) }
                items(state.goals, key = { "goal-${it.task.id}" }) { goal ->
                    Text(
                        "${goal.task.title} · ${goal.doneChildren}/${goal.totalChildren}",
                        Modifier.fillMaxWidth().clickable { editing.value = goal.task },
                    )
                }
            }
            val soon = state.soon.groups.flatMap { it.entries }
            if (soon.isNotEmpty()) {
                item { CaptionText(stringResource(R.string.tasks_soon)) }
                items(soon, key = { "soon-${it.task.id}-${it.date}" }) { entry ->
                    Row(Modifier.fillMaxWidth().clickable { editing.value = entry.task }) {
                        Text(entry.task.title, Modifier.weight(1f))
                        Text(entry.date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
            if (state.someday.isNotEmpty()) {
                item { CaptionText(stringResource(R.string.tasks_someday)) }
                items(state.someday, key = { "someday-${it.id}" }) { task ->
                    Text(task.title, Modifier.fillMaxWidth().clickable { editing.value = task })
                }
            }
        }
    }
    if (importing.value) {
        val close = { importing.value = false }
        // The previewed entries become tasks (ViewActionTask kind 3) that the planner imports.
        scheduleImportDialog(state.date, close, { entries ->
            ViewActionTask({ tasks: List<Task> -> viewModel.importTasks(tasks, true) }, entries, close, state.date, mutableStateOf(RepeatMode.EVERY_WEEK)).invoke()
        })
    }
    val open = editing.value as? Task
    if (creating.value || open != null) {
        val close = {
            creating.value = false
            editing.value = null
        }
        TaskEditSheet(
            task = open,
            selectedDate = state.date,
            tasksOfDay = state.daySchedule.map { it.task },
            parentGoals = state.goals.map { it.task },
            onDismiss = close,
            // Kind 0 saves the edited task; any other kind adds it. Both clear [editing].
            onSave = { task ->
                TaskActionCallback(viewModel, editing, if (open != null) 0 else 2).invoke(task)
                creating.value = false
            },
            onSaveAndNew = { task -> viewModel.addTask(task) },
            onDuplicate = { task ->
                TaskActionCallback(viewModel, editing, 1).invoke(task)
                creating.value = false
            },
            onSkipDay = {
                if (open != null) viewModel.skipRecurringTask(open, state.date)
                close()
            },
            onDelete = {
                if (open != null) viewModel.viewModelScope.launch { viewModel.deleteTask(open) }
                close()
            },
        )
    }
}

/** The planner's day switcher: previous and next day around the date, which opens a date picker, and a today button while another day shows. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateHeader(
    date: LocalDate,
    todayEnabled: Boolean,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onToday: () -> Unit,
    onSelect: (LocalDate) -> Unit,
) {
    val picking = remember { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onPrevious) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = stringResource(R.string.task_prev_day))
        }
        Text(
            date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)),
            Modifier.weight(1f).clickable { picking.value = true },
            style = MaterialTheme.typography.titleMedium,
        )
        IconButton(onClick = onNext) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = stringResource(R.string.task_next_day))
        }
        if (todayEnabled) TextButton(onClick = onToday) { Text(stringResource(R.string.task_today)) }
    }
    if (picking.value) {
        val pickerState = rememberDatePickerState(date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
        DatePickerDialog(
            onDismissRequest = { picking.value = false },
            confirmButton = {
                TextButton(onClick = {
                    pickerState.selectedDateMillis?.let { onSelect(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()) }
                    picking.value = false
                }) { Text(stringResource(android.R.string.ok)) }
            },
        ) { DatePicker(pickerState) }
    }
}

/**
 * One row of the day plan: a checkbox that completes the task (on this occurrence for a
 * recurring one), the title with its time, and for money tasks the amount with a +1 button.
 */
@Composable
fun TaskRow(item: DayTaskItem, onToggle: () -> Unit, onAmount: (Int) -> Unit, onOpen: () -> Unit) {
    val task = item.task
    Row(Modifier.fillMaxWidth().clickable(onClick = onOpen), verticalAlignment = Alignment.CenterVertically) {
        if (task.type == TaskType.ACCUMULATE || task.type == TaskType.DEBT) {
            TextButton(onClick = { onAmount(1) }) { Text("+1") }
        } else {
            Checkbox(checked = item.doneToday, onCheckedChange = { onToggle() })
        }
        Text(
            task.title,
            Modifier.weight(1f),
            color = if (item.isOverdue) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
            textDecoration = if (item.doneToday) TextDecoration.LineThrough else null,
        )
        if (task.type == TaskType.ACCUMULATE || task.type == TaskType.DEBT) {
            Text("${task.currentProgressAmount}/${task.effectiveTarget}", style = MaterialTheme.typography.bodySmall)
        }
        item.timeLabel?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    }
}

/** A big-goal row: the goal's title and how many of its sub-tasks are done; a tap runs [onClick]. */
@Composable
fun TaskRow(item: GoalItem, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(item.task.title, Modifier.weight(1f))
        Text("${item.doneChildren}/${item.totalChildren}", style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * A day-plan row that can be reordered: a long press starts dragging, the row follows
 * [dragOffset] while it is the dragged one, and releasing hands over the order. The checkbox
 * completes the task, or calls [onUndo] on a done row; the bin deletes it.
 */
@Composable
fun AnimatedToggle(
    item: DayTaskItem,
    isDragging: Boolean,
    dragOffset: Float,
    onDelete: () -> Unit,
    onToggle: () -> Unit,
    onDragStart: () -> Unit,
    onDrag: (Float) -> Unit,
    onDragEnd: () -> Unit,
    onUndo: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth()
            .graphicsLayer {
                translationY = dragOffset
                shadowElevation = if (isDragging) 8f else 0f
            }
            .pointerInput(item.task.id) {
                detectDragGesturesAfterLongPress(
                    onDragStart = { onDragStart() },
                    onDragEnd = onDragEnd,
                    onDragCancel = onDragEnd,
                ) { change, amount ->
                    change.consume()
                    onDrag(amount.y)
                }
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = item.doneToday, onCheckedChange = { if (item.doneToday) onUndo() else onToggle() })
        Text(
            item.task.title,
            Modifier.weight(1f),
            color = if (item.isOverdue) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
            textDecoration = if (item.doneToday) TextDecoration.LineThrough else null,
        )
        item.timeLabel?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        IconButton(onClick = onDelete) { Icon(Icons.Outlined.Delete, contentDescription = stringResource(R.string.task_delete)) }
    }
}

/**
 * A task row outside the day plan (the Someday list): a checkbox that completes the task, the
 * title with [date] when there is one, and a bin that deletes it.
 */
@Composable
fun TaskRow(task: Task, date: LocalDate?, onComplete: () -> Unit, onDelete: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = task.isCompleted, onCheckedChange = { onComplete() })
        Text(task.title, Modifier.weight(1f))
        date?.let { Text(it.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)), style = MaterialTheme.typography.bodySmall) }
        IconButton(onClick = onDelete) { Icon(Icons.Outlined.Delete, contentDescription = stringResource(R.string.task_delete)) }
    }
}
