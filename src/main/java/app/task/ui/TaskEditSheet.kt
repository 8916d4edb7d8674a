/*
 * Opens a fully expanded bottom sheet whose content is TaskSaveActions, handed one remembered
 * state per editable field. Each state is made once per sheet: most come from TaskStateLambda with
 * a field number, the start day and its mode from TaskDateLambda, and the repeat unit and interval
 * are derived here from the task's recurrence. The time picker runs outside the sheet content:
 * TaskSaveActions sets the shared picking flag, and a launched effect runs StartTimePickerEffect,
 * which writes back the time. Money tasks with a history loader also get a toggle that loads and
 * lists their amount changes.
 */
package app.task.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.account.ScreenContent
import app.habit.ui.StartTimePickerEffect
import com.calrotix.app.domain.model.InterestPeriodUnit
import com.calrotix.app.domain.model.MoneyTransaction
import com.calrotix.app.domain.model.Priority
import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.RemoteGroup
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskReminder
import com.calrotix.app.domain.model.TaskScope
import com.calrotix.app.domain.model.TaskType
import com.calrotix.app.domain.model.Visibility
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope

/**
 * The task sheet: holds the editor states of [TaskSaveActions], filled from [task] when editing
 * (the inverse of [TaskSaveActions.buildTask]) or empty on [selectedDate] for a new task, and shows
 * the time picker the sheet asks for. A new task can be shared with one of [shareGroups] instead;
 * an existing one can be shared as a link ([onTransfer]), and a money task lists its [history].
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TaskEditSheet(
    task: Task?,
    selectedDate: LocalDate,
    tasksOfDay: List<Task>,
    parentGoals: List<Task>,
    onDismiss: () -> Unit,
    onSave: (Task) -> Unit,
    onSaveAndNew: ((Task) -> Unit)?,
    onDuplicate: ((Task) -> Unit)?,
    onSkipDay: () -> Unit,
    onDelete: () -> Unit,
    shareGroups: List<RemoteGroup> = emptyList(),
    onShareAsGroup: (String, String, String?, LocalDate?) -> Unit = { _, _, _, _ -> },
    onTransfer: ((Task) -> Unit)? = null,
    history: (suspend (String) -> List<MoneyTransaction>)? = null,
) {
    // A new task (null) counts as no repeat.
    val rule = task?.recurrence ?: Recurrence.None
    // Unit and interval as buildTask reads them back: a weekly rule on all seven days is daily.
    val (unit, interval) = when (rule) {
        // Each rule maps to the unit and count the repeat fields edit, e.g. EveryNWeeks(3) gives
        // WEEK and 3, BiWeekly gives WEEK and 2, and a Weekly mask of 127 (all seven low bits set)
        // gives DAY and 1; MonthlyDay reads as every 1 month.
        Recurrence.None -> TaskUnit.NONE to 1
        is Recurrence.Weekly -> if (rule.daysMask == 127) TaskUnit.DAY to 1 else TaskUnit.WEEK to 1
        is Recurrence.EveryNDays -> TaskUnit.DAY to rule.n
        is Recurrence.BiWeekly -> TaskUnit.WEEK to 2
        is Recurrence.EveryNWeeks -> TaskUnit.WEEK to rule.n
        is Recurrence.EveryNMonths -> TaskUnit.MONTH to rule.n
        is Recurrence.MonthlyDay -> TaskUnit.MONTH to 1
        is Recurrence.EveryNYears -> TaskUnit.YEAR to rule.n
    }
    // The sheet's states start as the first commit's initializers make them (TaskStateLambda by
    // field, TaskDateLambda for the day and its mode).
    fun <T> initial(kind: Int): () -> T = { TaskStateLambda(task, kind)() as T }
    // Each kind number picks one field's initializer; the cast to the requested state type is
    // unchecked, so a kind must match the state type its parameter expects. Without remember keys,
    // initial values are read from the first task this sheet composes with.
    val hasTime = remember(calculation = initial<MutableState<Boolean>>(0))
    // hasTime and time live outside the sheet content because the picker effect below needs time.
    val time = remember(calculation = initial<MutableState<LocalTime>>(1))
    // One flag shared by TaskSaveActions, which raises it, and the picker block below.
    val pickingTime = remember { mutableStateOf(false) }
    // skipPartiallyExpanded removes the half-height stop.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        // A money task's amount changes, behind the history button.
        if (task != null && history != null && (task.type == TaskType.ACCUMULATE || task.type == TaskType.DEBT)) {
            // Created only for money tasks with a loader; the list starts hidden.
            val showHistory = remember { mutableStateOf(false) }
            // Starts as an empty list and runs history once per task value; a different task
            // restarts the load, and the list stays empty until the suspend call returns.
            val entries = produceState(emptyList<MoneyTransaction>(), task) { value = history(task.id) }
            // Each tap flips the list between shown and hidden.
            IconButton(onClick = { showHistory.value = !showHistory.value }, modifier = Modifier.padding(start = 8.dp),
                content = ReminderPreferenceKeys.historySlot as @Composable () -> Unit)
            if (showHistory.value) {
                Box(Modifier.padding(horizontal = 20.dp)) {
                    // The unit gets a leading space, e.g. "kg" becomes " kg" and no unit becomes
                    // empty; times read like "5 Mar 14:30", with the month name in the default
                    // locale.
                    ScreenContent(entries.value, task.unit?.let { " $it" }.orEmpty(), DateTimeFormatter.ofPattern("d MMM HH:mm"), 20)
                        .invoke(currentComposer, 0)
                }
            }
        }
        // Invoked as a function object on the sheet's ColumnScope. The rate toggle starts on only
        // for a positive annual rate, reminder offsets go into a new snapshot list, and the share
        // options show only for a new task when groups exist.
        TaskSaveActions(
            scrollState = rememberScrollState(),
            task = task,
            hasTimeState = hasTime,
            titleState = remember(calculation = initial(10)),
            timeState = time,
            durationState = remember(calculation = initial(2)),
            noteState = remember(calculation = initial(11)),
            showRateState = remember { mutableStateOf((task?.annualRate ?: 0.0) > 0.0) },
            rateState = remember(calculation = initial(18)),
            carryState = remember(calculation = initial(4)),
            parentGoals = parentGoals,
            repeatCountState = remember(calculation = initial(8)),
            selectedDate = selectedDate,
            tasksOfDay = tasksOfDay,
            visibilityState = remember(calculation = initial(3)),
            reminderOffsets = remember { mutableStateListOf<Int>().apply { addAll(task?.reminderOffsets.orEmpty()) } },
            showShare = task == null && shareGroups.isNotEmpty(),
            onSaveAndNew = onSaveAndNew,
            intervalState = remember { mutableStateOf(interval.toString()) },
            unitState = remember { mutableStateOf(unit) },
            weekdayMask = remember(calculation = initial(5)),
            biWeeklyEvenState = remember(calculation = initial(6)),
            dateModeState = remember { TaskDateLambda(task, selectedDate, 1)() as MutableIntState },
            startDateState = remember { TaskDateLambda(task, selectedDate, 0)() as MutableState<LocalDate> },
            endAfterCountState = remember(calculation = initial(7)),
            endDateState = remember(calculation = initial(9)),
            priorityState = remember(calculation = initial(12)),
            typeState = remember(calculation = initial(14)),
            scopeState = remember(calculation = initial(15)),
            targetState = remember(calculation = initial(16)),
            unitLabelState = remember(calculation = initial(17)),
            interestPeriodState = remember(calculation = initial(19)),
            interestEveryState = remember(calculation = initial(20)),
            parentGoalIdState = remember(calculation = initial(13)),
            shareAsGroupState = remember { mutableStateOf(false) },
            shareGroupState = remember { mutableStateOf<String?>(null) },
            onShareAsGroup = onShareAsGroup,
            onSave = onSave,
            onDuplicate = onDuplicate,
            onTransfer = onTransfer,
            onSkipDay = onSkipDay,
            onDelete = onDelete,
            showTimePickerState = pickingTime,
            showRepeatDialogState = remember { mutableStateOf(false) },
            repeatActionState = remember { mutableStateOf(false) },
            showOffsetDialogState = remember { mutableStateOf(false) },
            remindersState = remember { mutableStateOf<List<TaskReminder>>(task?.reminderTimes.orEmpty()) },
            editingReminderState = remember { mutableStateOf<TaskReminder?>(null) },
            showReminderDialogState = remember { mutableStateOf(false) },
            shareGroups = shareGroups,
        ).invoke(this)
    }
    // The time chip asks for the picker; a set time is taken, either way the picker closes.
    if (pickingTime.value) {
        // Read during composition, since the effect's coroutine cannot read composition locals.
        val context = LocalContext.current
        // Keyed on Unit, the effect starts each time this block enters composition with
        // pickingTime true; it gets time's current value as the start, the time state to write and
        // pickingTime to clear.
        LaunchedEffect(Unit, StartTimePickerEffect(context, time.value, time, pickingTime, null) as suspend CoroutineScope.() -> Unit)
    }
}
