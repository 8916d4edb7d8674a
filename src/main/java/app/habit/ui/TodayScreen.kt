package app.habit.ui

import android.app.TimePickerDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material.icons.rounded.CalendarMonth
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.challenges.ActionLambda
import app.onboarding.ColorPickerSection
import app.schedule.LayoutDefaults
import app.schedule.ScheduleSlot
import app.schedule.WindowSizeClass
import app.task.ui.TaskEditSheet
import app.today.FilterSummary
import app.today.filterCounts
import app.today.openItemEditor
import app.today.selectItemForMove
import app.today.toggleItemDone
import app.ui.compose.AppSnackbarHost
import com.calrotix.app.R
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitWithProgress
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TodayHeaderStyle
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.launch

/**
 * The today tab: holds the board's states and hands them to [HabitScreenContent], which draws the
 * board: one list (habit cards, or the day's timeline by the hour) on a narrow screen, the entries
 * without a time beside the hours on a wide one in timeline view. The head holds the day, its
 * header style, the ways to settings and account, the quick add and the filter row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun TodayScreen(
    onOpenTimer: (String?) -> Unit,
    onOpenCalendar: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenAccount: () -> Unit,
    onOpenForest: () -> Unit,
    onOpenGroup: (String) -> Unit,
    onOpenGroups: () -> Unit,
    viewModel: HabitViewModel,
) {
    // The view model's state as a state the board's pieces read (and the timeline's effects take).
    val uiState = viewModel.todayState.collectAsState() as MutableState<TodayUiState>
    val state = uiState.value
    val snackbarHost = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val haptics = LocalHapticFeedback.current
    val listState = rememberLazyListState()
    val viewMode = if (state.showTimeline) ViewMode.TIMELINE else ViewMode.LIST
    val useTwoPane = viewMode == ViewMode.TIMELINE &&
        LayoutDefaults.rememberWindowSizeClass(currentComposer) != WindowSizeClass.COMPACT

    // Back on the board, the day's group items are fetched again.
    LaunchedEffect(Unit) { viewModel.refresh() }

    // The filter row's choices and panels.
    val period = rememberSaveable { mutableStateOf(HabitScheduleFilter.daily) }
    val sort = rememberSaveable { mutableStateOf(HabitSortTab.index) }
    val grouping = rememberSaveable { mutableStateOf(HabitGroupTab.none) }
    val showArchived = rememberSaveable { mutableStateOf(false) }
    val perfDialog = remember { mutableStateOf<Boolean?>(null) }
    val sharedControls = remember { mutableStateOf<Boolean?>(null) }
    val sharedBrowser = remember { mutableStateOf<Boolean?>(null) }
    val allHabits by viewModel.habitGroups.collectAsState()
    val completions by remember { viewModel.habitRepository.observeCompletions() }.collectAsState(emptyList())
    val archived by produceState(emptyList<Habit>(), showArchived.value, allHabits) {
        value = if (showArchived.value) viewModel.habitRepository.getAllHabits().filter { it.isArchived } else emptyList()
    }
    val listItems: List<Any> = if (showArchived.value) {
        archived.map { HabitWithProgress(it, 0, it.targetPerDay(), false, 0) }
    } else {
        arrangeHabits(state.habits, allHabits, completions, state.date, state.weekStartMonday, period.value, sort.value, grouping.value)
    }
    // Cards are dragged to a new place only in the board's own order.
    val isEditable = !showArchived.value && period.value == HabitScheduleFilter.daily &&
        sort.value == HabitSortTab.index && grouping.value == HabitGroupTab.none
    LaunchedEffect(sharedBrowser.value) {
        if (sharedBrowser.value == true) {
            sharedBrowser.value = false
            onOpenGroups()
        }
    }

    // A long press drags a card; the board's order follows it and is stored when the drag ends.
    val reorderState = remember { mutableStateListOf<HabitWithProgress>() }
    val draggingIndex = remember { mutableStateOf<Int?>(null) }
    val dragOffset = remember { mutableFloatStateOf(0f) }
    val itemPositions = remember { mutableStateMapOf<String, Float>() }
    val spacing = with(LocalDensity.current) { 10.dp.toPx() }
    LaunchedEffect(state.habits) { SyncListEffect(reorderState, draggingIndex, uiState).run() }

    // The sheets and dialogs the board opens: the habit sheet (new or edited), the task sheet, the
    // sport session of a card, and a removed habit's undo.
    val addDialogState = remember { mutableStateOf<Any?>(false) }
    val editTarget = remember { mutableStateOf<Any?>(null) }
    val deleteTarget = remember { mutableStateOf<Any?>(null) }
    val editingTask = remember { mutableStateOf<Any?>(null) }
    val expandedState = remember { mutableStateOf<Any?>(null) }
    val deletedMessage = stringResource(R.string.habit_deleted)
    val undoLabel = stringResource(R.string.common_undo)
    LaunchedEffect(deleteTarget.value) {
        val item = deleteTarget.value as HabitWithProgress? ?: return@LaunchedEffect
        deleteTarget.value = null
        viewModel.deleteHabit(item.habit)
        // Outlives this effect, which the cleared target ends.
        scope.launch {
            if (snackbarHost.showSnackbar(deletedMessage, undoLabel) == SnackbarResult.ActionPerformed) viewModel.undoDeleteHabit()
        }
    }
    // A task just removed (a quick add undone, or deleted in its sheet), and habits just added by
    // an import: each snackbar offers to take the change back.
    val removedTask = viewModel.selectedGroup.collectAsState() as MutableState<Task?>
    val taskRemoved = stringResource(R.string.today_task_removed)
    LaunchedEffect(removedTask.value) { TaskUpdateLambda(snackbarHost, taskRemoved, undoLabel, viewModel, removedTask).run() }
    val addedHabits = viewModel.header.collectAsState() as MutableState<List<Habit>?>
    val habitsAdded = stringResource(R.string.today_habits_added, addedHabits.value?.size ?: 0)
    LaunchedEffect(addedHabits.value) { HabitListUpdateLambda(snackbarHost, habitsAdded, undoLabel, viewModel, addedHabits).run() }

    // The timeline: the entry picked to be moved, a time being typed, the hours shown beyond the
    // usual span, the minute of the day and the entry whose time is edited.
    val selectedId = rememberSaveable { mutableStateOf<String?>(null) }
    val draftMinutes = remember { mutableStateOf<Int?>(null) }
    val collapsedStart = remember { mutableIntStateOf(0) }
    val collapsedEnd = remember { mutableIntStateOf(0) }
    val nowMinutes = remember { mutableIntStateOf(LocalTime.now().let { it.hour * 60 + it.minute }) }
    val editingId = remember { mutableStateOf<String?>(null) }
    val editingMinutes = remember { mutableStateOf<Int?>(null) }
    val scheduleItems = state.scheduleItems
    val focusedItem = scheduleItems.firstOrNull { it.key == selectedId.value }
    val timeline = remember(scheduleItems, state.isToday, nowMinutes.intValue / 60, collapsedStart.intValue, collapsedEnd.intValue, useTwoPane) {
        buildTimeline(scheduleItems, if (state.isToday) nowMinutes.intValue / 60 else null, collapsedStart.intValue, collapsedEnd.intValue, useTwoPane)
    }
    LaunchedEffect(state.showTimeline, state.isToday) { MinuteTickLambda(uiState, nowMinutes).run() }
    LaunchedEffect(state.showTimeline, state.isToday, state.isLoading, useTwoPane) {
        ReminderScanLambda(useTwoPane, if (useTwoPane) timeline.left + timeline.right else timeline.left, uiState, listState).run()
    }
    LaunchedEffect(editingId.value) {
        val item = scheduleItems.firstOrNull { it.key == editingId.value } ?: return@LaunchedEffect
        editTime(context, item, editingMinutes.value, viewModel) { editingId.value = null }
    }

    val quickText = rememberSaveable { mutableStateOf("") }
    val showFilters = rememberSaveable { mutableStateOf(false) }
    val header: @Composable () -> Unit = {
        TodayHeader(
            uiState, viewModel, quickText, snackbarHost, onOpenCalendar, onOpenSettings, onOpenAccount, onOpenForest, onOpenTimer,
            showFilters, period, sort, grouping, showArchived, perfDialog, sharedControls, sharedBrowser, onOpenGroup,
            archived.isEmpty(),
        )
    }
    val footer: @Composable () -> Unit = {
        if (scheduleItems.none { it.scheduledTime == null }) TodayContentLambda.placedItem(null)
    }
    val rowContent: @Composable (TimelineEntry) -> Unit = { entry ->
        TimelineRowContent(
            entry, header, footer, haptics, viewModel, selectedId, draftMinutes, collapsedStart, collapsedEnd,
            MaterialTheme.colorScheme.outlineVariant, MaterialTheme.colorScheme.primary, focusedItem,
            state.dayTasks.map { it.task }, scope, context, uiState, useTwoPane, editingId, editingMinutes, nowMinutes, snackbarHost,
        )
    }
    val secondary: @Composable () -> Unit = { SharedItems(uiState, viewModel) }
    // The Compose compiler makes each composable lambda above a ComposableLambda, as the board
    // takes its row and secondary contents.
    HabitScreenContent(
        useTwoPane,
        viewMode,
        listState,
        if (viewMode == ViewMode.TIMELINE) timeline.left else listItems,
        uiState as MutableState<Any?>,
        viewModel,
        isEditable,
        haptics,
        onOpenTimer,
        {},
        0f,
        spacing,
        editingTask,
        { pad -> TimelineOverlay(pad, timeline, listState, selectedId, draftMinutes, editingId, editingMinutes, viewModel, haptics) },
        focusedItem,
        snackbarHost,
        header,
        timeline.left,
        rowContent as ComposableLambda,
        timeline.right,
        reorderState,
        draggingIndex,
        dragOffset,
        editTarget,
        deleteTarget,
        itemPositions,
        secondary as ComposableLambda,
        expandedState,
        addDialogState,
        selectedId as MutableState<Any?>,
    )()
    // On two panes the board draws no snackbar host of its own.
    if (useTwoPane) Box(Modifier.fillMaxSize()) { AppSnackbarHost(snackbarHost, Modifier.align(Alignment.BottomCenter).padding(bottom = 12.dp)) }

    val editing = (editTarget.value as HabitWithProgress?)?.habit
    if (addDialogState.value == true || editing != null) {
        HabitForm(
            { addDialogState.value = false; editTarget.value = null },
            if (editing != null) HabitActionHandler(viewModel, editTarget, 2) else HabitActionHandler(viewModel, addDialogState, 1),
            editing,
            onDelete = editing?.let { { deleteTarget.value = editTarget.value; editTarget.value = null } },
            groups = state.myGroups.map { HomeGroupPill(it.first, it.second) },
            onSubmit = { group, title, icon -> scope.launch { viewModel.shareHabit(group, title, icon) }; addDialogState.value = false },
            existingSlots = state.dayTasks.map { it.task },
        )
    }
    val task = editingTask.value as TodayTask?
    if (task != null) {
        val close = { editingTask.value = null }
        TaskEditSheet(
            task.task, state.date, state.dayTasks.map { it.task }, emptyList(), close, HabitActionHandler(viewModel, editingTask, 0),
            null, null, { viewModel.defer(task); close() }, { TaskActionRunner(viewModel, task.task, 1)(); close() },
        )
    }
    (expandedState.value as HabitWithProgress?)?.let { item ->
        val selectedSets = remember(item.habit.id) { mutableStateOf(emptySet<Int>()) }
        val restTimer = remember(item.habit.id) { mutableIntStateOf(0) }
        val restSeconds = remember(item.habit.id) { mutableStateOf(0) }
        val customRest = remember(item.habit.id) { mutableStateOf(false) }
        // One countdown at a time: a stop (the timer set to 0) ends it, a new rest starts another.
        LaunchedEffect(restTimer.intValue > 0) { CountdownCoroutine(restTimer).run() }
        ModalBottomSheet(onDismissRequest = { expandedState.value = null }) {
            SportSessionSheet(item.habit.title, item.habit.exercises, scope, { viewModel.toggleHabit(item); expandedState.value = null },
                selectedSets, restTimer, restSeconds, customRest).invoke(this, currentComposer, 0)
        }
    }
    if (perfDialog.value == true) {
        AlertDialog(
            onDismissRequest = { perfDialog.value = false },
            title = { Text(stringResource(R.string.filter_perf)) },
            text = {
                Column {
                    for (item in state.habits) {
                        Text(stringResource(R.string.today_perf_line, item.habit.title, (successRate(item.habit, completions, state.date) * 100).toInt()))
                    }
                }
            },
            confirmButton = { TextButton({ perfDialog.value = false }) { Text(stringResource(R.string.common_ok)) } },
        )
    }
}

/**
 * The head of the board: the day with the ways to the days around it, the calendar, settings and
 * account; the day's progress as the header style of the settings shows it; the ways to the meadow
 * (forest) and a focus session; the list or timeline view; the quick add; and, in the list view,
 * the filter row with the panels it opens.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TodayHeader(
    uiState: State<TodayUiState>,
    viewModel: HabitViewModel,
    quickText: MutableState<String>,
    snackbarHost: SnackbarHostState,
    onOpenCalendar: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenAccount: () -> Unit,
    onOpenForest: () -> Unit,
    onOpenTimer: (String?) -> Unit,
    showFilters: MutableState<Boolean>,
    period: MutableState<HabitScheduleFilter>,
    sort: MutableState<HabitSortTab>,
    grouping: MutableState<HabitGroupTab>,
    showArchived: MutableState<Boolean>,
    perfDialog: MutableState<Boolean?>,
    sharedControls: MutableState<Boolean?>,
    sharedBrowser: MutableState<Boolean?>,
    onOpenGroup: (String) -> Unit,
    noArchived: Boolean,
) {
    val state = uiState.value
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { viewModel.selectDate(state.date.minusDays(1)) }) { Icon(Icons.Rounded.ChevronLeft, contentDescription = null) }
            Text(
                if (state.isToday) stringResource(R.string.today_today) else state.date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
                Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
            )
            IconButton(onClick = { viewModel.selectDate(state.date.plusDays(1)) }) { Icon(Icons.Rounded.ChevronRight, contentDescription = null) }
            IconButton(onClick = onOpenCalendar) { Icon(Icons.Rounded.CalendarMonth, contentDescription = null) }
            IconButton(onClick = onOpenSettings) { Icon(Icons.Rounded.Settings, contentDescription = stringResource(R.string.settings_title)) }
            IconButton(onClick = onOpenAccount) { Icon(Icons.Rounded.AccountCircle, contentDescription = stringResource(R.string.today_account)) }
        }
        val doneCount = stringResource(R.string.today_done_count, state.done, state.total)
        when (state.headerStyle) {
            TodayHeaderStyle.STANDARD -> Text(doneCount, color = MaterialTheme.colorScheme.onSurfaceVariant)
            TodayHeaderStyle.BETA -> FilterSummary(state.filter, state.filterCounts)
            TodayHeaderStyle.FOX -> Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.drawable.fox_wave), contentDescription = null, modifier = Modifier.size(48.dp))
                Spacer(Modifier.width(8.dp))
                Text(doneCount, style = MaterialTheme.typography.titleMedium)
            }
            TodayHeaderStyle.PROGRESS -> Column {
                LinearProgressIndicator(
                    progress = { if (state.total > 0) state.done.toFloat() / state.total else 0f },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                )
                Text(doneCount, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            val tint = MaterialTheme.colorScheme.primary.value.toLong()
            IconButton(onClick = onOpenForest) { (EmptyStateContent(0, tint) as @Composable () -> Unit)() }
            IconButton(onClick = { onOpenTimer(null) }) { (EmptyStateContent(1, tint) as @Composable () -> Unit)() }
            Spacer(Modifier.weight(1f))
            FilterChip(state.showTimeline, { viewModel.toggleTimeline() }, { Text(stringResource(R.string.today_view_timeline)) })
            if (!state.showTimeline) {
                Spacer(Modifier.width(8.dp))
                FilterChip(showFilters.value, { showFilters.value = !showFilters.value }, { Text(stringResource(R.string.today_filters)) })
            }
        }
        // Typed text without a time of its own is placed at the current time.
        OutlinedTextField(
            quickText.value,
            { quickText.value = it },
            Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.today_quick_add_hint)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                if (quickText.value.isNotBlank()) {
                    val now = LocalTime.now()
                    TaskTitleSubmitHandler(viewModel, scope, state.dayTasks.map { it.task }, snackbarHost, context)(quickText.value, now.hour * 60 + now.minute)
                    quickText.value = ""
                }
            }),
        )
        if (showFilters.value && !state.showTimeline) {
            FlowRow(Modifier.fillMaxWidth().padding(top = 4.dp), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(6.dp)) {
                HabitFilterRowContent(period, sort, grouping, showArchived, perfDialog, sharedControls, sharedBrowser)
            }
            if (sharedControls.value == true) {
                Card(Modifier.fillMaxWidth().padding(top = 4.dp)) {
                    Column(Modifier.padding(12.dp)) {
                        Text(stringResource(R.string.filter_shared), style = MaterialTheme.typography.titleSmall)
                        for ((id, name) in state.myGroups) {
                            Text(name, Modifier.fillMaxWidth().clickable { onOpenGroup(id) }.padding(vertical = 8.dp))
                        }
                    }
                }
            }
            if (showArchived.value && noArchived) Text(stringResource(R.string.today_archived_empty), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** The list view's rows for what the day's groups share: their habits, then their tasks. */
@Composable
private fun SharedItems(uiState: State<TodayUiState>, viewModel: HabitViewModel) {
    val state = uiState.value
    // The timeline lists them among its entries.
    if (state.showTimeline) return
    Column {
        for (item in state.sharedHabits) {
            TodaySharedHabitRow(item, remember(item) { ActionLambda(17, viewModel, item) }, Modifier)
        }
        for (item in state.sharedTasks) {
            TodaySharedTaskRow(item) { viewModel.toggleHabit(item) }
        }
    }
}

/**
 * What floats over the day timeline's hours: each block over several hours ([TodayTimeline.blocks])
 * as a card with its time and done toggle, placed inside the part of its hours in view
 * ([HourSliceCalculator]) and moved with the list. [pad] is the list's side padding; the hour
 * labels take 48 dp of it. A tap opens the time editor, a long press picks the block to be moved.
 */
@Composable
private fun TimelineOverlay(
    pad: Dp,
    timeline: TodayTimeline,
    listState: LazyListState,
    selectedId: MutableState<String?>,
    draftMinutes: MutableState<Int?>,
    editingId: MutableState<String?>,
    editingMinutes: MutableState<Int?>,
    viewModel: HabitViewModel,
    haptics: HapticFeedback,
) {
    if (timeline.blocks.isEmpty()) return
    val density = LocalDensity.current
    val hourPx = with(density) { ColorPickerSection.minuteToDp(60).roundToPx() }
    val cardHeight = 56
    val cardPx = with(density) { cardHeight.dp.roundToPx() }
    val slots = remember(timeline, listState, density) {
        val positions = HourSliceCalculator(listState, timeline.slices, hourPx, cardPx)
        derivedStateOf {
            positions().mapValues { (id, position) ->
                val (column, count) = timeline.blockColumns[id]
                ScheduleSlot(with(density) { position.row.toDp().value.toInt() }, column, count)
            }
        }
    }
    BoxWithConstraints(Modifier.fillMaxSize().padding(start = pad + 48.dp, end = pad)) {
        TimeSlotContent(
            timeline.blocks, cardHeight.toFloat(), selectedId.value ?: "", listState,
            { selectItemForMove(haptics, selectedId, draftMinutes, it) },
            { openItemEditor(editingId, editingMinutes, it) },
            slots,
            { toggleItemDone(viewModel, haptics, it) },
        )(this)
    }
}

/**
 * The time editor of a timeline entry: a clock dialog at [minutes] (or the entry's time); the time
 * set becomes a habit's scheduled time or a task's due time. [onClosed] runs once it closes.
 */
private fun editTime(context: android.content.Context, item: ScheduleItem, minutes: Int?, viewModel: HabitViewModel, onClosed: () -> Unit) {
    val start = minutes ?: (LocalTime.now().hour * 60)
    val dialog = TimePickerDialog(context, { _, hour, minute ->
        val time = LocalTime.of(hour, minute)
        when (item) {
            is HabitItem -> viewModel.updateHabit(item.item.habit.copy(scheduledTime = time))
            is TaskItem -> viewModel.updateTask(item.item.task.copy(dueTime = time))
        }
    }, start / 60, start % 60, true)
    dialog.setOnDismissListener { onClosed() }
    dialog.show()
}
