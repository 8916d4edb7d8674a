package app.habit.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CalendarMonth
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.group.viewmodel.ActionCallback2
import app.onboarding.ColorPickerSection
import app.task.ui.FilterStateAction
import app.task.ui.ResetIndexAction
import app.task.ui.TaskActionLambda
import com.calrotix.app.R
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitWithProgress
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.launch

/**
 * The today board: the selected day with its done count, a quick-add field for tasks ("Read
 * 19:00-20:00"), the day's habits, its tasks and the habits shared in groups.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun TodayScreen(
    onOpenTimer: (String?) -> Unit,
    onOpenCalendar: () -> Unit,
    sheetState: MutableState<String?>,
    dialogState: MutableState<String?>,
    viewModel: HabitViewModel = viewModel(),
) {
    val state by viewModel.todayState.collectAsState()
    val snackbarHost = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    var quickText by rememberSaveable { mutableStateOf("") }
    // Typed text without a time of its own is placed at the current time.
    val submit = {
        val now = LocalTime.now()
        TaskTitleSubmitHandler(viewModel, scope, state.dayTasks.map { it.task }, snackbarHost, context)(quickText, now.hour * 60 + now.minute)
        quickText = ""
    }
    // The sport session sheet of the habit whose exercises were tapped; confirming marks it done.
    var sportHabit by remember { mutableStateOf<HabitWithProgress?>(null) }
    sportHabit?.let { item ->
        val selectedSets = remember(item.habit.id) { mutableStateOf(emptySet<Int>()) }
        val restTimer = remember(item.habit.id) { mutableIntStateOf(0) }
        val restSeconds = remember(item.habit.id) { mutableStateOf(0) }
        val customRest = remember(item.habit.id) { mutableStateOf(false) }
        ModalBottomSheet(onDismissRequest = { sportHabit = null }) {
            SportSessionSheet(item.habit.title, item.habit.exercises, scope, { viewModel.toggleHabit(item); sportHabit = null },
                selectedSets, restTimer, restSeconds, customRest).invoke(this, currentComposer, 0)
        }
    }
    // The habit sheet: a new habit from the add button, or the habit whose edit button was tapped.
    val addHabit = remember { mutableStateOf<Any?>(false) }
    val editTarget = remember { mutableStateOf<Any?>(null) }
    val deletedMessage = stringResource(R.string.habit_deleted)
    val undoLabel = stringResource(R.string.common_undo)
    val delete = { habit: Habit ->
        viewModel.deleteHabit(habit)
        scope.launch {
            if (snackbarHost.showSnackbar(deletedMessage, undoLabel) == SnackbarResult.ActionPerformed) viewModel.undoDeleteHabit()
        }
    }
    val editing = (editTarget.value as HabitWithProgress?)?.habit
    if (addHabit.value == true || editing != null) {
        val close = { addHabit.value = false; editTarget.value = null }
        HabitForm(
            close,
            { habit -> if (editing != null) viewModel.updateHabit(habit) else scope.launch { viewModel.addHabit(habit) } },
            editing,
            onDelete = editing?.let { { delete(it); close() } },
            groups = state.myGroups.map { HomeGroupPill(it.first, it.second) },
            onSubmit = { group, title, icon -> scope.launch { viewModel.shareHabit(group, title, icon) }; close() },
            existingSlots = state.dayTasks.map { it.task },
        )
    }
    // A long press drags a card; the board's order follows it and is stored when the drag ends.
    val reorderState = remember { mutableStateListOf<HabitWithProgress>() }
    val draggingIndex = remember { mutableStateOf<Int?>(null) }
    val dragOffset = remember { mutableFloatStateOf(0f) }
    val itemPositions = remember { mutableStateMapOf<String, Float>() }
    val spacing = with(LocalDensity.current) { 8.dp.toPx() }
    LaunchedEffect(state.habits) {
        if (draggingIndex.value == null) {
            reorderState.clear()
            reorderState.addAll(state.habits)
        }
    }
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHost) },
        floatingActionButton = { FloatingActionButton(FilterStateAction(addHabit, 29)::invoke, content = HabitScreenSingletons.fabContent) },
    ) { padding ->
        LazyColumn(
            Modifier.fillMaxSize(),
            // The bottom padding keeps the last card's buttons clear of the add button.
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = padding.calculateTopPadding() + 8.dp, bottom = padding.calculateBottomPadding() + 96.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item(key = "header") {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = { viewModel.dateStore.setDate(state.date.minusDays(1)) }) {
                        Icon(Icons.Rounded.ChevronLeft, contentDescription = null)
                    }
                    Text(
                        if (state.isToday) stringResource(R.string.today_today) else state.date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
                        Modifier.weight(1f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    IconButton(onClick = { viewModel.dateStore.setDate(state.date.plusDays(1)) }) {
                        Icon(Icons.Rounded.ChevronRight, contentDescription = null)
                    }
                    IconButton(onClick = onOpenCalendar) { Icon(Icons.Rounded.CalendarMonth, contentDescription = null) }
                }
                Text(stringResource(R.string.today_done_count, state.done, state.total), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            item(key = "quick-add") {
                OutlinedTextField(
                    quickText,
                    { quickText = it },
                    Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.today_quick_add_hint)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { if (quickText.isNotBlank()) submit() }),
                )
            }
            itemsIndexed(reorderState, key = { _, it -> "habit-" + it.habit.id }) { index, item ->
                val isDragging = draggingIndex.value == index
                ColorPickerSection.HabitCard(
                    item,
                    { viewModel.toggleHabit(item) },
                    { onOpenTimer(item.habit.id) },
                    { sportHabit = item },
                    SetValueAction(item, editTarget, 0),
                    { delete(item.habit) },
                    null,
                    isDragging,
                    if (isDragging) dragOffset.floatValue else 0f,
                    ActionCallback2(4, itemPositions, item),
                    ResetIndexAction(index, draggingIndex, dragOffset, 1),
                    HabitReorderAction(reorderState, itemPositions, 0f, spacing, draggingIndex, dragOffset),
                    TaskActionLambda(viewModel, reorderState, draggingIndex, dragOffset, 1),
                )
            }
            if (state.dayTasks.isNotEmpty()) {
                item(key = "tasks") { Text(stringResource(R.string.today_tasks_section), style = MaterialTheme.typography.titleMedium) }
            }
            items(state.dayTasks, key = { "task-" + it.task.id + "-" + it.occurrenceDate }) { item ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = item.done, onCheckedChange = { viewModel.toggleComplete(item) })
                    Text(item.task.title, color = if (item.overdue) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface)
                }
            }
            items(state.sharedHabits, key = { "shared-" + it.habit.id }) { item ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = item.doneByMe, onCheckedChange = { viewModel.toggleHabitDone(item) })
                    Text(stringResource(R.string.today_shared_badge, item.groupName, item.doneCount, item.totalMembers))
                }
            }
        }
    }
}
