@file:JvmMultifileClass
@file:JvmName("TaskComposablesKt")

package app.ui.tasks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.account.OneArgCallbackAdapter
import app.account.ViewActionTask
import app.account.ZeroArgCallbackAdapter
import app.group.viewmodel.GroupViewModel
import app.group.viewmodel.TaskDetailContent
import app.onboarding.AppUtils
import app.task.ui.ClearSelectionJob
import app.task.ui.CollectStateCoroutine
import app.task.ui.CompleteTaskJob
import app.task.ui.DatePickerContent2
import app.task.ui.DayTaskItem
import app.task.ui.ExamShareCard
import app.task.ui.GoalItem
import app.task.ui.GroupCreateHandler
import app.task.ui.PlannerViewModel
import app.task.ui.ReminderPreferenceKeys
import app.task.ui.ReminderTextContent
import app.task.ui.RepeatMode
import app.task.ui.ScheduleSectionContent
import app.task.ui.SkipDateUpdate
import app.task.ui.SubmitTitleCoroutine
import app.task.ui.TaskActionCallback
import app.task.ui.TaskAmountUpdate
import app.task.ui.TaskEditSheet
import app.task.ui.TaskPaneLambda
import app.task.ui.loadMoneyHistory
import app.task.ui.scheduleImportDialog
import app.task.ui.selectPickerTask
import app.task.ui.showTaskEditor
import com.calrotix.app.R
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskType
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.filterNotNull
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
 * The tasks tab: the selected day's plan with previous/next/today, big goals, soon and someday
 * (through [ScheduleList]), the task sheet for a new or a tapped task, a goal's detail dialog, the
 * link/QR share of a task, the exam card of a target reached before its day, and a snackbar for
 * undoing a delete or a skipped day and for the planner's messages. The other callbacks open
 * content, a group or a route, or hand back the pending value of the tab.
 */
@Suppress("UNCHECKED_CAST")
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
    val allTasks by viewModel.allTasks.collectAsState()
    val groups by viewModel.goalsState.collectAsState()
    val detail by viewModel.detailTask.collectAsState()
    // The task open in the sheet; a new task is the sheet open with no task.
    val editing = remember { mutableStateOf<Any?>(null) }
    val creating = remember { mutableStateOf(false) }
    val importing = remember { mutableStateOf(false) }
    val laterExpanded = remember { mutableStateOf(false) }
    // The tasks shown as a link and QR code, and the target task whose exam card is offered.
    val sharing = remember { mutableStateOf<List<Task>>(emptyList()) }
    val exam = remember { mutableStateOf<Task?>(null) }
    val skippedOn = remember { mutableStateOf(state.date) }
    val snackbar = remember { SnackbarHostState() }
    val scope = viewModel.viewModelScope
    val undo = stringResource(R.string.common_undo)
    val message by viewModel.message.collectAsState()
    LaunchedEffect(message) { SubmitTitleCoroutine(message, snackbar, viewModel).invoke() }
    LaunchedEffect(viewModel) {
        // A deleted task comes back with its done days; a skipped day is given back.
        launch {
            viewModel.deletedTaskEvents.collect { task ->
                if (snackbar.showSnackbar(task.title, undo, duration = SnackbarDuration.Short) == SnackbarResult.ActionPerformed) {
                    ClearSelectionJob(viewModel, task).run()
                }
            }
        }
        viewModel.taskState.filterNotNull().collect { task ->
            val day = skippedOn.value
            viewModel.taskState.value = null
            if (snackbar.showSnackbar(task.title, undo, duration = SnackbarDuration.Short) == SnackbarResult.ActionPerformed) {
                viewModel.taskRepository.loadTasks().firstOrNull { it.id == task.id }?.let { SkipDateUpdate(viewModel, it, day)() }
            }
        }
    }
    Scaffold(
        snackbarHost = { SnackbarHost(snackbar) },
        floatingActionButton = {
            FloatingActionButton(onClick = { creating.value = true }) {
                Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.task_new))
            }
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            Column(Modifier.padding(horizontal = 16.dp)) {
                DateHeader(
                    state.date, !state.isToday,
                    ZeroArgCallbackAdapter(viewModel, 20) as () -> Unit,
                    ZeroArgCallbackAdapter(viewModel, 21) as () -> Unit,
                    ZeroArgCallbackAdapter(viewModel, 22) as () -> Unit,
                    OneArgCallbackAdapter(viewModel, 15) as (LocalDate) -> Unit,
                )
                TextButton(onClick = { importing.value = true }) { Text(stringResource(R.string.schedule_import_title)) }
            }
            // The lists show once loaded, so the drag order starts as the day's own.
            if (!state.isLoading) ScheduleList(
                state.daySchedule, state.goals, state.soon, state.someday, laterExpanded.value,
                OneArgCallbackAdapter(viewModel, 16) as (DayTaskItem) -> Unit,
                { item -> editing.value = item.task },
                { goal -> viewModel.detailTaskState.value = goal.task },
                { item, delta ->
                    scope.launch { TaskAmountUpdate(viewModel, item.task, delta)() }
                    // A target reached before its day offers the exam card.
                    val task = item.task
                    val due = task.dueDate
                    if (task.type == TaskType.ACCUMULATE && due != null && !due.isBefore(LocalDate.now()) &&
                        task.currentProgressAmount < task.effectiveTarget && task.currentProgressAmount + delta >= task.effectiveTarget
                    ) exam.value = task
                },
                { task -> editing.value = task },
                {},
                { task, entry -> scope.launch { CompleteTaskJob(DayTaskItem(task, false, null, false, entry.date, entry.date, 0), viewModel).run() } },
                { task -> scope.launch { CompleteTaskJob(DayTaskItem(task, task.isCompleted, null, false, state.date, state.date, 0), viewModel).run() } },
                { _, expand -> laterExpanded.value = expand },
                OneArgCallbackAdapter(viewModel, 18) as (Task) -> Unit,
                OneArgCallbackAdapter(viewModel, 13) as (List<*>) -> Unit,
            )
        }
    }
    if (importing.value) {
        val close = { importing.value = false }
        // The previewed entries become tasks (ViewActionTask kind 3) that the planner imports.
        scheduleImportDialog(state.date, close, { entries ->
            ViewActionTask(OneArgCallbackAdapter(viewModel, 12) as (List<Task>) -> Unit, entries, close, state.date, mutableStateOf(RepeatMode.EVERY_WEEK)).invoke()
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
                if (open != null) {
                    skippedOn.value = state.date
                    viewModel.skipRecurringTask(open, state.date)
                }
                close()
            },
            onDelete = {
                if (open != null) scope.launch { viewModel.deleteTask(open) }
                close()
            },
            shareGroups = groups,
            onShareAsGroup = { group, title, note, day ->
                GroupCreateHandler(viewModel, creating).invoke(group, title, note.orEmpty(), "\uD83D\uDCCC", day?.toString())
                close()
            },
            onTransfer = { task ->
                selectPickerTask(task, mutableStateOf(allTasks), sharing, editing as MutableState<Task?>)
                creating.value = false
            },
            history = { id -> viewModel.loadMoneyHistory(id) },
        )
    }
    detail?.let { task ->
        val close = { viewModel.detailTaskState.value = null }
        val title = remember(task.id) { mutableStateOf(task.title) }
        val note = remember(task.id) { mutableStateOf(task.note.orEmpty()) }
        showTaskEditor(
            task, state.date, groups, close, { title.value = it },
            {
                TaskActionCallback(viewModel, mutableStateOf(null), 0).invoke(task.copy(title = title.value.trim().ifEmpty { task.title }, note = note.value.ifBlank { null }))
                close()
            },
            {
                scope.launch { viewModel.deleteTask(task) }
                close()
            },
            { note.value = it }, task.reminderTimes,
            { shareTitle, shareNote, group, emoji, day ->
                GroupCreateHandler(viewModel, mutableStateOf(false)).invoke(group, shareTitle, shareNote.orEmpty(), emoji, day)
                close()
            },
            allTasks.filter { it.parentId == task.id },
            { sub -> scope.launch { viewModel.taskRepository.setTaskCompleted(sub.id, !sub.isCompleted) } },
            {},
            { done -> scope.launch { viewModel.taskRepository.setTaskCompleted(task.id, done) } },
        )
    }
    if (sharing.value.isNotEmpty()) AppUtils.TaskShareDialog(sharing.value) { sharing.value = emptyList() }
    exam.value?.let { task -> ExamShareDialog(task) { exam.value = null } }
}

/**
 * The exam card of [task], whose target was reached before its day: the card is recorded into a
 * layer that Share sends as a picture (ViewActionTask's default kind); Not now closes.
 */
@Composable
private fun ExamShareDialog(task: Task, onClose: () -> Unit) {
    val layer = rememberGraphicsLayer()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val today = LocalDate.now()
    AlertDialog(
        onDismissRequest = onClose,
        title = ReminderPreferenceKeys.examShareSlot as @Composable () -> Unit,
        text = {
            ExamShareCard(
                task,
                ChronoUnit.DAYS.between(task.createdAt.toLocalDate(), today).toInt() + 1,
                ChronoUnit.DAYS.between(today, task.dueDate ?: today).toInt(),
                task.title,
                layer,
            )
        },
        confirmButton = {
            TextButton(onClick = ViewActionTask(scope, context, layer, task, onClose, 7)) { TaskPaneLambda.ShareButton(this) }
        },
        dismissButton = { TextButton(onClick = onClose) { TaskPaneLambda.NotNowButton(this) } },
    )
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
        val pickerState = rememberDatePickerState(date.atStartOfDay().toInstant(java.time.ZoneOffset.UTC).toEpochMilli())
        DatePickerDialog(
            onDismissRequest = { picking.value = false },
            confirmButton = ScheduleSectionContent(pickerState, onSelect, picking, 1) as @Composable () -> Unit,
            content = DatePickerContent2(pickerState, 1) as @Composable ColumnScope.() -> Unit,
        )
    }
}

/**
 * The day-plan row of a money task: the amount saved against the target, a button that takes one
 * off (withdraw) and one that adds one; a tap on the row runs [onOpen].
 */
@Composable
fun TaskRow(item: DayTaskItem, onToggle: () -> Unit, onAmount: (Int) -> Unit, onOpen: () -> Unit) {
    val task = item.task
    Row(Modifier.fillMaxWidth().clickable(onClick = onOpen), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            Text(task.title, color = if (item.isOverdue) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface)
            ReminderTextContent(task.unit != null, 1, "${task.currentProgressAmount}/${task.effectiveTarget}${task.unit?.let { " $it" }.orEmpty()}")
                .invoke(currentComposer, 0)
        }
        IconButton(onClick = { onAmount(-1) }, content = ReminderPreferenceKeys.withdrawSlot as @Composable () -> Unit)
        TextButton(onClick = { onAmount(1) }) { Text("+1") }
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
 * A day-plan row that can be reordered: its content is the planner's [TaskDetailContent] (a tap
 * on the title runs [onOpen]). A long press on the row or a drag on its handle moves it: the row
 * follows [dragOffset] while it is the dragged one, and releasing hands over the order. The
 * checkbox completes the task, or calls [onUndo] on a done row; the bin deletes it.
 */
@Suppress("UNCHECKED_CAST")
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
    onOpen: () -> Unit = {},
) {
    val start = rememberUpdatedState(onDragStart) as MutableState<Any?>
    val end = rememberUpdatedState(onDragEnd) as MutableState<Any?>
    val drag = rememberUpdatedState<(Offset) -> Unit> { amount -> onDrag(amount.y) } as MutableState<Any?>
    // The handle's drag reports through its states: on, the vertical offset, off.
    val handle = remember {
        val dragging = WriteThrough(false) { _, on -> ((if (on) start.value else end.value) as () -> Unit)() }
        Triple(dragging, WriteThrough(0f) { _, _ -> }, WriteThrough(0f) { old, new -> if (dragging.value) (drag.value as (Offset) -> Unit)(Offset(0f, new - old)) })
    }
    Row(
        Modifier.fillMaxWidth()
            .graphicsLayer {
                translationY = dragOffset
                shadowElevation = if (isDragging) 8f else 0f
            }
            .pointerInput(item.task.id) { CollectStateCoroutine(start, end, drag).invoke(this) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.weight(1f)) {
            TaskDetailContent(item, if (item.doneToday) onUndo else onToggle, onOpen, handle.first, handle.second, handle.third, onOpen)
        }
        IconButton(onClick = onDelete) { Icon(Icons.Outlined.Delete, contentDescription = stringResource(R.string.task_delete)) }
    }
}

/** A state whose writes also go to [onWrite] with the old and the new value. */
private class WriteThrough<T>(initial: T, private val onWrite: (T, T) -> Unit) : MutableState<T> {
    private var current = initial
    override var value: T
        get() = current
        set(new) {
            val old = current
            current = new
            onWrite(old, new)
        }
    override fun component1(): T = value
    override fun component2(): (T) -> Unit = { value = it }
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
