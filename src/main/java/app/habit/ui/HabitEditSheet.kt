/*
 * Renders the create-or-edit form for a habit inside a sheet and turns the filled-in fields into a
 * save call. Every editable value lives in a MutableState that the caller owns and passes in. The
 * composables below read and write those states, and the save button hands all of them to
 * HabitSaveAction on each press. Turning on group sharing switches the form to a short mode: it
 * keeps the name, icon, share toggle and group choice and skips the schedule, reminder, pause and
 * progress setup. Dialog and picker flags such as showTimePickerState are raised by chips. They
 * are then cleared by the dialogs' own callbacks or handed to the effects those flags start.
 */
package app.habit.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Delete
import app.conflict.ConflictNotice
import app.conflict.findConflict
import app.conflict.findFreeSlot
import app.duration.DurationPicker
import app.onboarding.habitTip
import app.schedule.SheetAction
import app.sheet.SheetHeader
import app.task.ui.ReminderEditor
import app.ui.dialog.NumberInputDialog
import app.ui.theme.MaxContentWidth
import app.visibility.VisibilityPicker
import app.widgets.verticalScrollbar
import com.calrotix.app.R
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.HabitKind
import com.calrotix.app.domain.model.ProgressType
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskReminder
import com.calrotix.app.domain.model.TreeType
import com.calrotix.app.domain.model.Visibility
import com.calrotix.app.domain.model.defaultDurationMinutes
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope

/**
 * Receives its state holders instead of creating them, so the values outlive any rebuild of this
 * object and the caller can read them back. isEdit, shareWithGroup, weekdayMask, habit,
 * existingSlots and allowSplit are fixed inputs; they only choose what is shown, checked or passed
 * along.
 */
class HabitEditSheet(
    private val scrollState: ScrollState,
    private val isEdit: Boolean,
    private val shareWithGroup: Boolean,
    private val weekdayMask: Int,
    private val habit: Habit?,
    private val existingSlots: List<Task>,
    private val allowSplit: Boolean,
    private val onSubmit: ((String, String, String) -> Unit)?,
    private val onSave: (Habit) -> Unit,
    private val onTransfer: (() -> Unit)?,
    private val onDelete: (() -> Unit)?,
    private val shareState: MutableState<Boolean>,
    private val nameState: MutableState<String>,
    private val iconState: MutableState<String>,
    private val colorState: MutableState<HabitColor>,
    private val treeState: MutableState<TreeType>,
    private val typeState: MutableIntState,
    private val targetState: MutableIntState,
    private val kindState: MutableState<HabitKind>,
    private val descriptionState: MutableState<String>,
    private val noteState: MutableState<String>,
    private val groups: List<HomeGroupPill>,
    private val groupState: MutableState<String?>,
    private val weekdaysState: MutableIntState,
    private val timeState: MutableState<LocalTime?>,
    private val showTimePickerState: MutableState<Boolean>,
    private val durationState: MutableState<Int?>,
    private val visibilityState: MutableState<Visibility>,
    private val reminderOffsetState: MutableState<Int?>,
    private val showCustomBeforeState: MutableState<Boolean>,
    private val showCustomDaysState: MutableState<Boolean>,
    private val extraRemindersState: MutableState<List<TaskReminder>>,
    private val editingReminderState: MutableState<TaskReminder?>,
    private val showReminderPickerState: MutableState<Boolean>,
    private val followUpReminderState: MutableState<List<LocalTime>>,
    private val followUpTimeState: MutableState<LocalTime?>,
    private val showFollowUpPickerState: MutableState<Boolean>,
    private val pauseFromState: MutableState<LocalDate?>,
    private val pauseToState: MutableState<LocalDate?>,
    private val pausePickerState: MutableIntState,
    private val timesPerDayState: MutableIntState,
    private val minutesState: MutableIntState,
    private val waterGoalState: MutableState<String>,
    private val waterServingState: MutableState<String>,
) {
    // Declared on ColumnScope, so it has to be called from inside a Column. The whole form is one
    // scrolling Box whose inner column is capped at MaxContentWidth with 20 dp side padding and 14
    // dp between items.
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ColumnScope.Content() {
        // The scrollbar reads the same scrollState that verticalScroll drives, so the indicator
        // follows the scroll position. Navigation bar padding and IME padding are both applied to
        // this outer box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .verticalScroll(scrollState)
                .verticalScrollbar(scrollState)
                .imePadding()
        ) {
            Column(
                modifier = Modifier.widthIn(max = MaxContentWidth).padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Edit mode gets the edit title and may get header actions; create mode always
                // gets an empty action list.
                val title = if (isEdit) stringResource(R.string.habit_edit) else stringResource(R.string.habit_new)
                // Each action is added only when its callback is non-null, so an edit sheet shows
                // zero, one or two actions. Each callback is wrapped in a lambda to give
                // SheetAction a plain onClick. Delete is marked destructive.
                val actions = if (isEdit) buildList {
                    onTransfer?.let { transfer -> add(SheetAction(stringResource(R.string.xfer_menu), Icons.AutoMirrored.Outlined.ArrowBack, onClick = { transfer() })) }
                    onDelete?.let { delete -> add(SheetAction(stringResource(R.string.habit_delete), Icons.Outlined.Delete, destructive = true, onClick = { delete() })) }
                } else emptyList()
                SheetHeader(title = title, actions = actions)
                // Quick-start presets appear only when creating a habit that is not shared.
                // QuickStartChips receives seven of the same states that the fields below edit.
                if (!isEdit && !shareState.value) {
                    Text(stringResource(R.string.habit_quick_start), style = MaterialTheme.typography.titleSmall)
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        QuickStartChips(nameState, iconState, colorState, treeState, typeState, targetState, kindState)
                    }
                }
                // Name is shown in every mode. A blank name keeps the save button disabled.
                OutlinedTextField(
                    value = nameState.value,
                    onValueChange = { nameState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.habit_name)) },
                    singleLine = true,
                )
                // Description, kind, color and the whole schedule block are hidden while sharing.
                // Their states keep whatever values they had and are still passed to
                // HabitSaveAction on save.
                if (!shareState.value) {
                    OutlinedTextField(
                        value = descriptionState.value,
                        onValueChange = { descriptionState.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.habit_description)) },
                        placeholder = { Text(stringResource(R.string.habit_description_ph)) },
                        singleLine = true,
                    )
                }
                // Kind choice drives several later branches: the SPORT note field, the WATER text
                // fields, the hidden progress type chips and the tip at the bottom.
                if (!shareState.value) {
                    Text(stringResource(R.string.habit_kind_label), style = MaterialTheme.typography.titleSmall)
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        KindChips(kindState)
                    }
                }
                // Note field appears only for SPORT habits outside shared mode. Switching the kind
                // away hides the field but leaves noteState as it was.
                if (kindState.value == HabitKind.SPORT && !shareState.value) {
                    OutlinedTextField(
                        value = noteState.value,
                        onValueChange = { noteState.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.habit_note)) },
                        placeholder = { Text(stringResource(R.string.hl_note_ph_sport)) },
                        minLines = 2,
                    )
                }
                // Icon choice stays visible in shared mode, unlike color.
                Text(stringResource(R.string.habit_icon), style = MaterialTheme.typography.titleSmall)
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    IconChoices(iconState)
                }
                if (!shareState.value) {
                    Text(stringResource(R.string.habit_color), style = MaterialTheme.typography.titleSmall)
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        ColorChoices(colorState)
                    }
                }
                // Share controls appear only when the caller sets shareWithGroup.
                if (shareWithGroup) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Checking the box also preselects the first group when none is chosen
                        // yet. With an empty groups list, groupState stays null, which keeps
                        // saving disabled while sharing. Unchecking leaves groupState untouched,
                        // so the earlier choice returns if the box is checked again.
                        Checkbox(
                            checked = shareState.value,
                            onCheckedChange = { checked ->
                                shareState.value = checked
                                if (checked && groupState.value == null) groupState.value = groups.firstOrNull()?.id
                            },
                        )
                        Text(stringResource(R.string.habit_share_with_group), style = MaterialTheme.typography.bodyMedium)
                    }
                    // Group choice and hint are shown only while sharing is on.
                    if (shareState.value) {
                        Text(stringResource(R.string.habit_share_group_pick), style = MaterialTheme.typography.titleSmall)
                        FlowRow(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            GroupPickChoices(groups, groupState)
                        }
                        Text(
                            stringResource(R.string.habit_share_hint),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                // Everything in this block is personal-habit setup and is skipped entirely while
                // sharing.
                if (!shareState.value) {
                    // Tree choice is hidden for type 2. That same type later builds a Pomodoro
                    // progress type and asks for minutes per day.
                    if (typeState.intValue != 2) {
                        Text(stringResource(R.string.habit_tree), style = MaterialTheme.typography.titleSmall)
                        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            TreeTypeRowContent(treeState)
                        }
                    }
                    // WeekdayChips edits the bitmask in weekdaysState. A value of 0 is read
                    // further down as every day.
                    Text(stringResource(R.string.habit_weekdays), style = MaterialTheme.typography.titleSmall)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        WeekdayChips(weekdaysState)
                    }
                    Text(stringResource(R.string.habit_time), style = MaterialTheme.typography.titleSmall)
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Chip is selected while a time is set. Clicking only raises the picker
                        // flag. The trailing clear icon is supplied only when there is a time to
                        // clear.
                        FilterChip(
                            selected = timeState.value != null,
                            onClick = { showTimePickerState.value = true },
                            label = { TimeChipLabel(timeState) },
                            trailingIcon = if (timeState.value != null) {
                                { ClearTimeIcon(timeState) }
                            } else null,
                        )
                    }
                    Text(stringResource(R.string.habit_duration), style = MaterialTheme.typography.titleSmall)
                    // For type 2, the suggested length comes from defaultDurationMinutes for a
                    // Pomodoro built from the target, with the target itself as fallback. Both
                    // paths use a floor of 5, so a target of 0 or 3 becomes 5 here without
                    // changing targetState.
                    if (typeState.intValue == 2) {
                        val pomodoro = ProgressType.Pomodoro(targetState.intValue.coerceAtLeast(5))
                        val suggested = defaultDurationMinutes(pomodoro) ?: targetState.intValue.coerceAtLeast(5)
                        PomodoroDurationPicker(durationState.value, { durationState.value = it }, suggested)
                    } else {
                        DurationPicker(durationState.value, { durationState.value = it })
                    }
                    // Conflict check needs a set time, a non-zero weekdayMask and at least one day
                    // shared between the two masks.
                    if (timeState.value != null) {
                        // No weekday selected means every day.
                        val days = if (weekdaysState.intValue == 0) 127 else weekdaysState.intValue
                        // Example: with no days picked, days is 127 (binary 1111111), so any
                        // non-zero weekdayMask overlaps. With days 1 and a mask of 2, the AND is 0
                        // and no notice is shown.
                        if (weekdayMask != 0 && (days and weekdayMask) != 0) {
                            // Start is turned into minutes after midnight; 09:30 gives 9 * 60 + 30
                            // = 570.
                            val startMinutes = timeState.value!!.hour * 60 + timeState.value!!.minute
                            // With no duration set, the let block is skipped and conflict stays
                            // null. The habit's id goes along with existingSlots, and it is null
                            // for a new habit.
                            val conflict = durationState.value?.let { findConflict(startMinutes, it, habit?.id, existingSlots) }
                            // A free slot is looked up only after a conflict was found, so with no
                            // conflict ConflictNotice receives null for both.
                            val suggestion = if (conflict != null && durationState.value != null) {
                                findFreeSlot(startMinutes, durationState.value!!, habit?.id, existingSlots)
                            } else null
                            // Accepting a suggestion turns minutes back into a time: 570 gives 570
                            // / 60 = 9 and 570 % 60 = 30, so 09:30.
                            ConflictNotice(
                                conflict,
                                suggestion,
                                { minutes: Int -> timeState.value = LocalTime.of(minutes / 60, minutes % 60) },
                            )
                        }
                    }
                    Text(
                        stringResource(R.string.habit_time_hint),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Picker opens at the current time, or at 09:00 when no time is set.
                    if (showTimePickerState.value) {
                        val context = LocalContext.current
                        val initialTime = timeState.value ?: LocalTime.of(9, 0)
                        // The effect is keyed on the flag, so the picker starts once each time the
                        // flag becomes true. StartTimePickerEffect receives the flag state so it can
                        // reset it.
                        LaunchedEffect(showTimePickerState.value, block = StartTimePickerEffect(context, initialTime, timeState, showTimePickerState, null) as suspend CoroutineScope.() -> Unit)
                    }
                    // Visibility is edited directly through the picker's callback.
                    VisibilityPicker(visibilityState.value, { visibilityState.value = it })
                    Text(stringResource(R.string.habit_reminder), style = MaterialTheme.typography.titleSmall)
                    // Minutes-before chips need a start time to count back from, so they appear
                    // only when a time is set.
                    if (timeState.value != null) {
                        Text(
                            stringResource(R.string.habit_reminder_before_hint),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            ReminderBeforeChips(reminderOffsetState, showCustomBeforeState)
                        }
                        if (showCustomBeforeState.value) {
                            // Dialog starts at 15 and accepts 1..5_270_400 minutes, which is 3660
                            // days times 1440 minutes, the same cap as the days dialog below. Both
                            // dismiss and confirm clear the flag, so the dialog closes either way.
                            NumberInputDialog(
                                stringResource(R.string.habit_reminder_before_custom_title),
                                stringResource(R.string.task_rem_custom_value),
                                15,
                                1..5_270_400,
                                { showCustomBeforeState.value = false },
                                { minutes: Int ->
                                    reminderOffsetState.value = minutes
                                    showCustomBeforeState.value = false
                                },
                            )
                        }
                    }
                    // Days-before chips write the same reminderOffsetState, so picking one
                    // replaces any minutes-before choice, and the reverse holds too.
                    if (timeState.value != null) {
                        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            ReminderDaysBeforeChips(reminderOffsetState, showCustomDaysState)
                        }
                    }
                    // Days dialog starts at 3, accepts 1..3660 and stores its answer in minutes: 3
                    // days gives 3 * 24 * 60 = 4320.
                    if (showCustomDaysState.value) {
                        NumberInputDialog(
                            stringResource(R.string.habit_reminder_custom_days),
                            stringResource(R.string.task_rem_custom_value),
                            3,
                            1..3660,
                            { showCustomDaysState.value = false },
                            { days: Int ->
                                reminderOffsetState.value = days * 24 * 60
                                showCustomDaysState.value = false
                            },
                        )
                    }
                    // Extra reminder chips receive the single offset along with the list, the
                    // entry being edited and the sheet flag.
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        ExtraReminderChips(reminderOffsetState, extraRemindersState, editingReminderState, showReminderPickerState)
                    }
                    if (showReminderPickerState.value) {
                        // Sheet opens with editingReminderState as its starting value, which is
                        // null for a new reminder, and with today's date. Its default time follows
                        // the habit time, or 09:00 when none is set.
                        ReminderEditor.ReminderSheet(
                            editingReminderState.value,
                            LocalDate.now(),
                            1,
                            timeState.value ?: LocalTime.of(9, 0),
                            {
                                // Dismiss clears both the flag and the editing entry, so the next
                                // open starts as a new reminder.
                                showReminderPickerState.value = false
                                editingReminderState.value = null
                            },
                            { reminder: TaskReminder ->
                                val editing = editingReminderState.value
                                // When editing, map replaces every element equal to the edited
                                // one, so two equal reminders in the list would both change.
                                // Otherwise the new reminder is appended. Both cases build a new
                                // list and assign it to the state.
                                extraRemindersState.value = if (editing != null) {
                                    extraRemindersState.value.map { if (it == editing) reminder else it }
                                } else {
                                    extraRemindersState.value + reminder
                                }
                                // Editing entry is cleared before the sheet closes, matching the
                                // dismiss path.
                                editingReminderState.value = null
                                showReminderPickerState.value = false
                            },
                            true,
                        )
                    }
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // Follow-up chips share the list, the pending time and the picker flag
                        // with the effect below.
                        FollowUpReminderChips(followUpReminderState, followUpTimeState, showFollowUpPickerState)
                    }
                    // Works like the start time picker: the effect is keyed on the flag, starts at
                    // the pending follow-up time or 09:00, and receives the list, time and flag
                    // states.
                    if (showFollowUpPickerState.value) {
                        val context = LocalContext.current
                        val initialTime = followUpTimeState.value ?: LocalTime.of(9, 0)
                        LaunchedEffect(showFollowUpPickerState.value, block = EndTimePickerEffect(context, initialTime, followUpReminderState, followUpTimeState, showFollowUpPickerState, null) as suspend CoroutineScope.() -> Unit)
                    }
                    Text(stringResource(R.string.habit_pause), style = MaterialTheme.typography.titleSmall)
                    Text(
                        stringResource(R.string.habit_pause_hint),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A pause counts as set when either end is set, so a one-sided range still
                        // shows as selected and can be cleared.
                        val hasPause = pauseFromState.value != null || pauseToState.value != null
                        FilterChip(
                            selected = hasPause,
                            onClick = { pausePickerState.intValue = 1 },
                            label = { PauseChipLabel(pauseFromState, pauseToState, hasPause) },
                            trailingIcon = if (hasPause) {
                                { ClearPauseIcon(pauseFromState, pauseToState) }
                            } else null,
                        )
                    }
                    // A non-zero value asks for the pause date picker.
                    if (pausePickerState.intValue != 0) {
                        val context = LocalContext.current
                        // Effect is keyed on the step value, so a new non-zero value cancels the
                        // running call and starts another. The chip starts at 1. pickPauseDate
                        // receives the step state itself along with allowSplit and both date
                        // states.
                        val step = pausePickerState.intValue
                        LaunchedEffect(step) {
                            pickPauseDate(step, context, allowSplit, pauseFromState, pauseToState, pausePickerState)
                        }
                    }
                    // Water habits skip the progress type chips and get the two text fields below
                    // instead.
                    if (kindState.value != HabitKind.WATER) {
                        Text(stringResource(R.string.habit_progress_type), style = MaterialTheme.typography.titleSmall)
                        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            ProgressTypeChips(typeState, targetState, timesPerDayState, minutesState)
                        }
                    }
                    // Water goal and serving are kept as raw text; nothing here parses or checks
                    // them.
                    if (kindState.value == HabitKind.WATER) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            OutlinedTextField(
                                value = waterGoalState.value,
                                onValueChange = { waterGoalState.value = it },
                                modifier = Modifier.weight(1f),
                                label = { Text(stringResource(R.string.habit_water_goal)) },
                                singleLine = true,
                            )
                            OutlinedTextField(
                                value = waterServingState.value,
                                onValueChange = { waterServingState.value = it },
                                modifier = Modifier.weight(1f),
                                label = { Text(stringResource(R.string.habit_water_glass)) },
                                singleLine = true,
                            )
                        }
                    } else if (typeState.intValue == 1) {
                        // Type 1 asks for a count per day, which TimesPerDayChips stores in
                        // targetState.
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(stringResource(R.string.habit_times_per_day), style = MaterialTheme.typography.bodyMedium)
                            FlowRow(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                TimesPerDayChips(targetState)
                            }
                        }
                    } else if (typeState.intValue == 2) {
                        // Type 2 stores minutes in the same targetState as type 1, so switching
                        // type carries the number over.
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(stringResource(R.string.habit_minutes_per_day), style = MaterialTheme.typography.bodyMedium)
                            val presets = listOf(25, 50, 90, 120)
                            // Custom mode starts on only when the target is not a preset, for
                            // example 45. Because it is remembered without a key, it is not
                            // recomputed when targetState changes later.
                            val customState = remember { mutableStateOf(targetState.intValue !in presets) }
                            FlowRow(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                MinutesChips(presets, customState, targetState)
                            }
                            if (customState.value) {
                                // Field shows empty for 0 or less, and any text that is not a
                                // whole number stores 0. Values under 5 are flagged as errors but
                                // still stored, and the save button does not check them.
                                OutlinedTextField(
                                    value = if (targetState.intValue > 0) targetState.intValue.toString() else "",
                                    onValueChange = { targetState.intValue = it.toIntOrNull() ?: 0 },
                                    modifier = Modifier.fillMaxWidth(),
                                    label = { Text(stringResource(R.string.habit_minutes_custom)) },
                                    isError = targetState.intValue < 5,
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                    singleLine = true,
                                )
                            }
                        }
                    }
                }
                // HabitSaveAction is built from all the current states and invoked at once on each
                // click. The button is enabled only with a non-blank name and, while sharing, a
                // chosen group.
                Button(
                    onClick = {
                        HabitSaveAction(
                            onSave, habit, shareState, groupState, onSubmit, nameState, iconState,
                            waterServingState, waterGoalState, kindState, targetState, typeState, colorState,
                            treeState, weekdaysState, descriptionState, noteState, timeState, durationState,
                            pauseFromState, pauseToState, visibilityState, reminderOffsetState,
                            extraRemindersState, followUpReminderState,
                        )()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = nameState.value.isNotBlank() && (!shareState.value || groupState.value != null),
                ) {
                    // Label depends on edit mode and the share flag.
                    SaveButtonLabel(isEdit, shareState)
                }
                // Tip is looked up from the current kind and shown only when it is non-null.
                val tip = habitTip(kindState.value)
                if (tip != null) {
                    Text(
                        "\ud83d\udca1 " + tip,
                        modifier = Modifier.padding(top = 4.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // Adds 28 dp of space below the last item inside the scrolled column.
                Spacer(Modifier.height(28.dp))
            }
        }
    }
}
