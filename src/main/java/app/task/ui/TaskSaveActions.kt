/*
 * Renders the create-or-edit sheet for a single task as a scrolling Compose form, then turns the
 * form's fields into a Task and saves it. The caller owns every field as a MutableState, a
 * SnapshotStateList or a plain value. The form's controls write straight into those holders, and
 * buildTask later reads the same objects to assemble the result. Most sections are drawn only when
 * the type, the recurrence unit, the time toggle or the group-sharing switch calls for them. The
 * bottom button does one of two things. It passes a trimmed title, note and day to onShareAsGroup,
 * or it passes buildTask's Task to onSave. Both paths stay disabled until canSave holds.
 */
package app.task.ui

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.SkipNext
import androidx.compose.material.icons.outlined.SwapHoriz
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.schedule.SheetAction
import app.common.ui.SheetMaxWidth
import app.conflict.ConflictNotice
import app.conflict.findConflict
import app.conflict.findFreeSlot
import app.duration.DurationPicker
import app.markdown.MarkdownText
import app.sheet.SheetHeader
import app.visibility.VisibilityPicker
import app.widgets.MarkdownToolbar
import app.widgets.verticalScrollbar
import com.calrotix.app.R
import com.calrotix.app.domain.model.InterestPeriodUnit
import com.calrotix.app.domain.model.Priority
import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.RemoteGroup
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskReminder
import com.calrotix.app.domain.model.TaskScope
import com.calrotix.app.domain.model.TaskType
import com.calrotix.app.domain.model.Visibility
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Carries the state holders and callbacks for one opening of the task sheet. The caller creates
 * every state, so edits made here are visible to the caller at once and last as long as the caller
 * keeps them. The only state this class keeps for itself is the repeat dialog's remembered drafts.
 * task is null when creating and holds the existing task when editing. That choice decides the
 * header text, the overflow menu, the title time parsing, the restart button and whether
 * save-and-new is offered.
 */
class TaskSaveActions(
    val scrollState: ScrollState,
    val task: Task?,
    val hasTimeState: MutableState<Boolean>,
    val titleState: MutableState<String>,
    val timeState: MutableState<LocalTime>,
    val durationState: MutableState<Int?>,
    val noteState: MutableState<TextFieldValue>,
    val showRateState: MutableState<Boolean>,
    val rateState: MutableState<String>,
    val carryState: MutableState<Boolean>,
    val parentGoals: List<Task>,
    val repeatCountState: MutableState<String>,
    val selectedDate: LocalDate,
    val tasksOfDay: List<Task>,
    val visibilityState: MutableState<Visibility>,
    val reminderOffsets: SnapshotStateList<Int>,
    val showShare: Boolean,
    val onSaveAndNew: ((Task) -> Unit)?,
    val intervalState: MutableState<String>,
    val unitState: MutableState<TaskUnit>,
    val weekdayMask: MutableIntState,
    val biWeeklyEvenState: MutableState<Boolean>,
    val dateModeState: MutableIntState,
    val startDateState: MutableState<LocalDate>,
    val endAfterCountState: MutableState<Boolean>,
    val endDateState: MutableState<LocalDate?>,
    val priorityState: MutableState<Priority>,
    val typeState: MutableState<TaskType>,
    val scopeState: MutableState<TaskScope>,
    val targetState: MutableState<String>,
    val unitLabelState: MutableState<String>,
    val interestPeriodState: MutableState<InterestPeriodUnit>,
    val interestEveryState: MutableState<String>,
    val parentGoalIdState: MutableState<String?>,
    val shareAsGroupState: MutableState<Boolean>,
    val shareGroupState: MutableState<String?>,
    val onShareAsGroup: (String, String, String?, LocalDate?) -> Unit,
    val onSave: (Task) -> Unit,
    val onDuplicate: ((Task) -> Unit)?,
    val onTransfer: ((Task) -> Unit)?,
    val onSkipDay: () -> Unit,
    val onDelete: () -> Unit,
    val showTimePickerState: MutableState<Boolean>,
    val showRepeatDialogState: MutableState<Boolean>,
    val repeatActionState: MutableState<Boolean>,
    val showOffsetDialogState: MutableState<Boolean>,
    val remindersState: MutableState<List<TaskReminder>>,
    val editingReminderState: MutableState<TaskReminder?>,
    val showReminderDialogState: MutableState<Boolean>,
    val shareGroups: List<RemoteGroup>,
) {

    // Draws the whole form. Being an operator lets a caller place this object followed by (scope)
    // inside a Column. Every control reads a state value during composition, so changing one state
    // recomposes only what depends on it. For example, switching the type to DEBT immediately
    // shows the amount, unit and rate fields. While shareAsGroupState is on, only the header,
    // title, note, share controls and the main button remain.
    @OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // imePadding comes before the scroll modifiers, so the soft keyboard shrinks the scrolling
        // area instead of covering the buttons at the bottom. The scrollbar reads the same
        // scrollState that verticalScroll drives, which keeps its thumb in line with the content.
        Box(
            modifier = Modifier.fillMaxWidth()
                .imePadding()
                .verticalScrollbar(scrollState)
                .verticalScroll(scrollState)
                .navigationBarsPadding()
        ) {
            // widthIn caps the form at SheetMaxWidth on wide screens. The 12 dp spacing separates
            // every section without needing a spacer per item.
            Column(
                modifier = Modifier.widthIn(max = SheetMaxWidth).padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The list stays empty for a new task, because each action needs an existing task
                // to act on. For an edited task, Delete is added last and flagged destructive.
                // Duplicate and Transfer appear only when their callbacks were supplied, and Skip
                // day only when task.isRecurring is true.
                val menuActions = buildList {
                    if (task != null) {
                        val duplicate = onDuplicate
                        if (duplicate != null) {
                            add(
                                SheetAction(
                                    stringResource(R.string.task_duplicate),
                                    Icons.Outlined.ContentCopy,
                                    onClick = { duplicate(task) },
                                )
                            )
                        }
                        val transfer = onTransfer
                        if (transfer != null) {
                            add(
                                SheetAction(
                                    stringResource(R.string.xfer_menu),
                                    Icons.Outlined.SwapHoriz,
                                    onClick = { transfer(task) },
                                )
                            )
                        }
                        if (task.isRecurring) {
                            add(
                                SheetAction(
                                    stringResource(R.string.task_skip_day),
                                    Icons.Outlined.SkipNext,
                                    onClick = { onSkipDay() },
                                )
                            )
                        }
                        add(
                            SheetAction(
                                stringResource(R.string.task_delete),
                                Icons.Outlined.Delete,
                                destructive = true,
                                onClick = { onDelete() },
                            )
                        )
                    }
                }
                // The header text switches on whether task is null. The header receives the action
                // list built above, which is empty when creating.
                SheetHeader(
                    stringResource(if (task == null) R.string.task_new else R.string.task_edit),
                    menuActions,
                )

                OutlinedTextField(
                    value = titleState.value,
                    onValueChange = { titleState.value = it },
                    modifier = Modifier.fillMaxWidth().onFocusChanged { focusState ->
                        // Leaving the title of a new task picks up a trailing "H:mm" as its start time.
                        if (!focusState.isFocused && task == null) {
                            // The pattern needs whitespace before the time and the time at the
                            // very end of the title. It accepts one or two hour digits and exactly
                            // two minute digits. "Gym 18:30" matches; "Gym18:30", "18:30 gym" and
                            // "Gym 18:3" do not.
                            val match = Regex("""\s(\d{1,2}):(\d{2})$""").find(titleState.value)
                            if (match != null) {
                                val hour = match.groupValues[1].toInt()
                                val minute = match.groupValues[2].toInt()
                                // Out-of-range values are ignored and the title is left as typed.
                                // For example, "Call 25:00" sets no time and keeps its text, while
                                // "Call 7:05" sets 07:05.
                                if (hour < 24 && minute < 60) {
                                    timeState.value = LocalTime.of(hour, minute)
                                    hasTimeState.value = true
                                    // match.range includes the leading whitespace, so "Gym 18:30"
                                    // becomes "Gym". Because the matched text is removed, a later
                                    // focus loss finds nothing to parse and changes nothing.
                                    titleState.value = titleState.value.removeRange(match.range)
                                    if (durationState.value == null) durationState.value = null
                                }
                            }
                        }
                    },
                    label = { Text(stringResource(R.string.task_title)) },
                    singleLine = true,
                )

                // The note is held as a TextFieldValue rather than a String. This lets the toolbar
                // read and replace the current selection when it inserts markup.
                OutlinedTextField(
                    value = noteState.value,
                    onValueChange = { noteState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.task_note)) },
                )
                // The toolbar stays visible for an edited task that had a note, even after the
                // field is cleared. The rendered preview below only shows for non-blank text.
                if (noteState.value.text.isNotBlank() || task?.note != null) {
                    MarkdownToolbar(noteState.value, { noteState.value = it }, Modifier.fillMaxWidth())
                }
                if (noteState.value.text.isNotBlank()) {
                    MarkdownText(
                        noteState.value.text,
                        Modifier.fillMaxWidth().padding(start = 4.dp, top = 2.dp),
                    )
                }

                // A group-shared habit only takes a title, a note and a group.
                if (!shareAsGroupState.value) {
                    Text(stringResource(R.string.task_type), style = MaterialTheme.typography.titleSmall)
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        // There is one chip per TaskType entry, labelled from the enum name with
                        // only its first letter capitalised. A new enum constant therefore shows
                        // up here without further changes.
                        TaskType.entries.forEach { type ->
                            FilterChip(
                                selected = typeState.value == type,
                                onClick = {
                                    typeState.value = type
                                    if (type == TaskType.CONTAINER && scopeState.value == TaskScope.DAY) {
                                        // The horizon chips below offer only WEEK and MONTH, so a
                                        // container left on DAY would show no selected horizon.
                                        // Moving it to WEEK keeps a selection. Switching back to
                                        // another type leaves the scope unchanged, but buildTask
                                        // stores DAY for every non-container type.
                                        scopeState.value = TaskScope.WEEK
                                    }
                                },
                                label = { Text(type.name.lowercase().replaceFirstChar { it.titlecase() }) },
                            )
                        }
                    }
                    // The counter hint appears only for ACCUMULATE. Debts share the fields below
                    // but show no hint.
                    if (typeState.value == TaskType.ACCUMULATE) {
                        Text(
                            stringResource(R.string.task_type_counter_hint),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // Counters and debts share the amount and unit fields. The amount text is kept
                    // as typed and only parsed on save, where a non-number becomes 0 and a
                    // negative number is raised to 0.
                    if (typeState.value == TaskType.ACCUMULATE || typeState.value == TaskType.DEBT) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            OutlinedTextField(
                                value = targetState.value,
                                onValueChange = { targetState.value = it },
                                modifier = Modifier.weight(1f),
                                label = {
                                    Text(
                                        stringResource(
                                            if (typeState.value == TaskType.DEBT) R.string.task_debt_amount
                                            else R.string.task_target
                                        )
                                    )
                                },
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                singleLine = true,
                            )
                            // The unit label is free text. On save it is trimmed, and a blank
                            // label is stored as null.
                            OutlinedTextField(
                                value = unitLabelState.value,
                                onValueChange = { unitLabelState.value = it },
                                modifier = Modifier.weight(1f),
                                label = { Text(stringResource(R.string.task_unit)) },
                                placeholder = { Text(stringResource(R.string.task_unit_hint)) },
                                singleLine = true,
                            )
                        }
                        // Interest only applies to one-off amounts and to savings counters.
                        val rateAllowed = unitState.value == TaskUnit.NONE || typeState.value == TaskType.ACCUMULATE
                        // A counter hides the rate field behind this button until the user asks
                        // for it. For example, a one-off counter shows the button, and after a tap
                        // showRateState turns on and the field replaces it.
                        if (rateAllowed && typeState.value == TaskType.ACCUMULATE && !showRateState.value) {
                            TextButton(onClick = { showRateState.value = true }) {
                                Text(stringResource(R.string.task_add_interest))
                            }
                        }
                        // The rate field appears for a one-off debt, or for a counter once
                        // showRateState is on. A repeating debt has rateAllowed false and shows
                        // neither the button nor the field. This matches buildTask, which stores a
                        // rate of 0 for a repeating debt.
                        if (rateAllowed && (typeState.value == TaskType.DEBT || showRateState.value)) {
                            OutlinedTextField(
                                value = rateState.value,
                                onValueChange = { rateState.value = it },
                                modifier = Modifier.fillMaxWidth(),
                                label = { Text(stringResource(R.string.task_rate)) },
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                                singleLine = true,
                            )
                            Text(
                                stringResource(
                                    if (typeState.value == TaskType.DEBT) R.string.task_rate_debt_hint
                                    else R.string.task_rate_save_hint
                                ),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                            // The period controls appear only when the rate text parses to a
                            // positive number such as "4.5". Empty text, "0" or "abc" hide them.
                            val rate = rateState.value.toDoubleOrNull()
                            if (rate != null && rate > 0.0) {
                                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Text(
                                            stringResource(R.string.task_interest_period_label),
                                            style = MaterialTheme.typography.bodyMedium,
                                        )
                                        // The period count text is stored raw. On save it becomes
                                        // a number from 1 to 999, with non-numbers falling back to
                                        // 1.
                                        OutlinedTextField(
                                            value = interestEveryState.value,
                                            onValueChange = { interestEveryState.value = it },
                                            modifier = Modifier.width(72.dp),
                                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                            singleLine = true,
                                        )
                                    }
                                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                                        // There is one chip per InterestPeriodUnit entry, and
                                        // exactly one is selected because the chips compare
                                        // against a single state value.
                                        InterestPeriodUnit.entries.forEach { period ->
                                            FilterChip(
                                                selected = interestPeriodState.value == period,
                                                onClick = { interestPeriodState.value = period },
                                                label = {
                                                    Text(period.name.lowercase().replaceFirstChar { it.titlecase() })
                                                },
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // The carry switch is offered only for repeating amounts. buildTask saves
                        // carryShortfall as true only for a repeating counter or debt. Tapping
                        // anywhere on the row toggles the flag, and so does the switch itself.
                        if (unitState.value != TaskUnit.NONE) {
                            Row(
                                modifier = Modifier.fillMaxWidth()
                                    .clickable { carryState.value = !carryState.value },
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(stringResource(R.string.task_carry), style = MaterialTheme.typography.bodyLarge)
                                    Text(
                                        stringResource(R.string.task_carry_desc),
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        style = MaterialTheme.typography.bodySmall,
                                    )
                                }
                                Switch(checked = carryState.value, onCheckedChange = { carryState.value = it })
                            }
                        }
                    }
                    // The horizon chips show only for containers and set scopeState to WEEK or
                    // MONTH. The hint below explains how goal progress is counted.
                    if (typeState.value == TaskType.CONTAINER) {
                        Text(stringResource(R.string.task_horizon), style = MaterialTheme.typography.titleSmall)
                        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            FilterChip(
                                selected = scopeState.value == TaskScope.WEEK,
                                onClick = { scopeState.value = TaskScope.WEEK },
                                label = { Text(stringResource(R.string.task_scope_week)) },
                            )
                            FilterChip(
                                selected = scopeState.value == TaskScope.MONTH,
                                onClick = { scopeState.value = TaskScope.MONTH },
                                label = { Text(stringResource(R.string.task_scope_month)) },
                            )
                        }
                        Text(
                            stringResource(R.string.task_goal_progress_hint),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // Goal chips list parentGoals for any non-container task. Tapping the selected
                    // goal clears the link, and tapping another goal replaces it, so at most one
                    // goal is linked. buildTask also drops parentId for containers, so a link
                    // chosen before switching to a container is not saved.
                    if (typeState.value != TaskType.CONTAINER && parentGoals.isNotEmpty()) {
                        Text(stringResource(R.string.task_part_of_goal), style = MaterialTheme.typography.titleSmall)
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            parentGoals.forEach { goal ->
                                val selected = parentGoalIdState.value == goal.id
                                FilterChip(
                                    selected = selected,
                                    onClick = { parentGoalIdState.value = if (selected) null else goal.id },
                                    label = { Text(goal.title) },
                                )
                            }
                        }
                    }
                }

                // Time, recurrence, dates, duration, conflicts, visibility and reminders belong to
                // a personal task. They are all hidden while sharing to a group is on.
                if (!shareAsGroupState.value) {
                    Text(stringResource(R.string.task_time), style = MaterialTheme.typography.titleSmall)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Tapping the chip turns the time on and raises showTimePickerState. The
                        // picker that reads this flag is drawn elsewhere. The label uses
                        // LocalTime.toString, so five past nine shows as "09:05".
                        FilterChip(
                            selected = hasTimeState.value,
                            onClick = {
                                hasTimeState.value = true
                                showTimePickerState.value = true
                            },
                            label = {
                                Text(
                                    if (hasTimeState.value) timeState.value.toString()
                                    else stringResource(R.string.task_time_add)
                                )
                            },
                            trailingIcon = if (hasTimeState.value) {
                                {
                                    // The close icon only clears hasTimeState. The previous time
                                    // stays in timeState, so turning time back on restores it.
                                    // While time is off, buildTask saves no time and drops the
                                    // preset reminder offsets.
                                    Icon(
                                        Icons.Outlined.Close,
                                        contentDescription = null,
                                        modifier = Modifier.clickable { hasTimeState.value = false },
                                    )
                                }
                            } else null,
                        )
                    }

                    Text(stringResource(R.string.task_recurrence), style = MaterialTheme.typography.titleSmall)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Selecting none only resets the unit. The interval, weekday mask and end
                        // settings keep their values, but buildTask ignores them for a one-off
                        // task.
                        FilterChip(
                            selected = unitState.value == TaskUnit.NONE,
                            onClick = { unitState.value = TaskUnit.NONE },
                            label = { Text(stringResource(R.string.task_repeat_none)) },
                        )
                        // Choosing repeat from the none state sets the unit to WEEK before the
                        // dialog opens, so the chip already reads as repeating. The label then
                        // shows the raw interval text and the lowercase unit name, for example "2
                        // week".
                        FilterChip(
                            selected = unitState.value != TaskUnit.NONE,
                            onClick = {
                                if (unitState.value == TaskUnit.NONE) unitState.value = TaskUnit.WEEK
                                showRepeatDialogState.value = true
                            },
                            label = {
                                Text(
                                    if (unitState.value == TaskUnit.NONE) stringResource(R.string.task_repeat)
                                    else "${intervalState.value} ${unitState.value.name.lowercase()}"
                                )
                            },
                        )
                    }
                    if (unitState.value == TaskUnit.WEEK) {
                        // The interval is parsed here only to choose which hints to show. Empty
                        // text or "0" counts as one week, and the text itself is left unchanged.
                        val weeks = intervalState.value.toIntOrNull()?.coerceAtLeast(1) ?: 1
                        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            DayOfWeek.entries.forEach { day ->
                                val bit = 1 shl (day.value - 1)
                                FilterChip(
                                    selected = (weekdayMask.intValue and bit) != 0,
                                    onClick = { weekdayMask.intValue = weekdayMask.intValue xor bit },
                                    label = { Text(day.getDisplayName(TextStyle.SHORT, Locale.getDefault())) },
                                )
                            }
                        }
                        // An empty mask shows the error hint. canSave stays false for a weekly
                        // rule until at least one day is picked.
                        if (weekdayMask.intValue == 0) {
                            Text(
                                stringResource(R.string.task_pick_day_hint),
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // Every two weeks needs a choice of odd or even ISO weeks. The choice is
                        // stored in biWeeklyEvenState and passed to Recurrence.BiWeekly on save.
                        if (weeks == 2) {
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                FilterChip(
                                    selected = !biWeeklyEvenState.value,
                                    onClick = { biWeeklyEvenState.value = false },
                                    label = { Text(stringResource(R.string.task_week_odd)) },
                                )
                                FilterChip(
                                    selected = biWeeklyEvenState.value,
                                    onClick = { biWeeklyEvenState.value = true },
                                    label = { Text(stringResource(R.string.task_week_even)) },
                                )
                            }
                            // The hint names the parity of the current week, using
                            // Recurrence.isoWeekIsEven on today's date. This lets the user tell
                            // which choice includes this week.
                            val today = LocalDate.now()
                            Text(
                                stringResource(
                                    R.string.task_week_hint,
                                    stringResource(
                                        if (Recurrence.isoWeekIsEven(today)) R.string.task_week_even_now
                                        else R.string.task_week_odd_now
                                    ),
                                ),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        } else if (weeks > 2) {
                            // Three or more weeks show a separate hint instead of the parity
                            // chips. The parity flag is not used for such intervals.
                            Text(
                                stringResource(R.string.task_every_n_weeks_hint),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    if (showRepeatDialogState.value) {
                        // The dialog edits copies that only apply on confirm.
                        val draftInterval = remember { mutableStateOf(intervalState.value) }
                        val draftUnit = remember { mutableStateOf(unitState.value) }
                        // The remembered drafts live inside this if block. Closing the dialog
                        // drops them from composition, so the next opening starts from the current
                        // interval and unit rather than from abandoned edits. OK copies both
                        // drafts into the real states; cancel and outside taps just close the
                        // dialog.
                        AlertDialog(
                            onDismissRequest = { showRepeatDialogState.value = false },
                            confirmButton = {
                                TextButton(onClick = {
                                    unitState.value = draftUnit.value
                                    intervalState.value = draftInterval.value
                                    showRepeatDialogState.value = false
                                }) {
                                    Text(stringResource(android.R.string.ok))
                                }
                            },
                            dismissButton = {
                                TextButton(onClick = { showRepeatDialogState.value = false }) {
                                    Text(stringResource(android.R.string.cancel))
                                }
                            },
                            title = { Text(stringResource(R.string.task_repeat)) },
                            text = {
                                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                    OutlinedTextField(
                                        value = draftInterval.value,
                                        onValueChange = { draftInterval.value = it },
                                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                        singleLine = true,
                                    )
                                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                                        // The dialog lists every unit except NONE, so confirming
                                        // always leaves the task repeating. Returning to no
                                        // repetition is only possible through the none chip.
                                        TaskUnit.entries.filter { it != TaskUnit.NONE }.forEach { unit ->
                                            FilterChip(
                                                selected = draftUnit.value == unit,
                                                onClick = { draftUnit.value = unit },
                                                label = { Text(unit.name.lowercase()) },
                                            )
                                        }
                                    }
                                }
                            },
                        )
                    }
                    // The end controls show only while the task repeats. A one-off task ignores
                    // endAfterCountState, and buildTask then saves no count.
                    if (unitState.value != TaskUnit.NONE) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            FilterChip(
                                selected = !endAfterCountState.value,
                                onClick = { endAfterCountState.value = false },
                                label = { Text(stringResource(R.string.task_repeat_forever)) },
                            )
                            Spacer(Modifier.width(8.dp))
                            FilterChip(
                                selected = endAfterCountState.value,
                                onClick = { endAfterCountState.value = true },
                                label = { Text(stringResource(R.string.task_repeat_count)) },
                            )
                        }
                        // The count text is stored raw. On save, a non-number means no limit, and
                        // "0" or a negative number is raised to 1.
                        if (endAfterCountState.value) {
                            OutlinedTextField(
                                value = repeatCountState.value,
                                onValueChange = { repeatCountState.value = it },
                                modifier = Modifier.fillMaxWidth(),
                                label = { Text(stringResource(R.string.task_repeat_times)) },
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                singleLine = true,
                            )
                        }
                        if (task != null) {
                            // The restart button only raises repeatActionState, and only for an
                            // existing task. Acting on the flag is left to whoever reads it.
                            TextButton(onClick = { repeatActionState.value = true }) {
                                Text(stringResource(R.string.task_repeat_restart))
                            }
                        }
                    }

                    // The heading reads as a due date for a one-off task and as a start date for a
                    // repeating one. Both headings sit over the same date controls.
                    Text(
                        stringResource(
                            if (unitState.value == TaskUnit.NONE) R.string.task_due else R.string.task_start_from
                        ),
                        style = MaterialTheme.typography.titleSmall,
                    )
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // 0 today, 1 tomorrow, 2 a picked date; one-off tasks add 3 (no date) and 4 (a date
                        // range), which a shared task doesn't offer.
                        ReminderOptionsContent(dateModeState, startDateState, endDateState, unitState, shareAsGroupState)(this)
                    }

                    Text(stringResource(R.string.habit_duration), style = MaterialTheme.typography.titleSmall)
                    // The duration is nullable, with null meaning no duration. The conflict check
                    // below runs only when a duration is set.
                    DurationPicker(durationState.value, { durationState.value = it })

                    if (hasTimeState.value) {
                        // The same date mapping appears here, in the reminder section and in
                        // buildTask. Mode 3 means no date only for a one-off task. Modes 0 and 1
                        // follow the device clock. Every other mode, including mode 3 on a
                        // repeating task, uses startDateState. The three copies must change
                        // together, or the conflict check and reminders will disagree with what is
                        // saved.
                        val day = if (unitState.value == TaskUnit.NONE && dateModeState.intValue == 3) null
                        else if (dateModeState.intValue == 0) LocalDate.now()
                        else if (dateModeState.intValue == 1) LocalDate.now().plusDays(1)
                        else startDateState.value
                        // Overlaps are only checked against the day on screen.
                        if (day == selectedDate) {
                            // The start time is turned into minutes since midnight, which is the
                            // form findConflict and findFreeSlot take. For example, 9:30 becomes
                            // 570.
                            val startMinutes = timeState.value.hour * 60 + timeState.value.minute
                            val duration = durationState.value
                            // Without a duration there is no end time to compare against. In that
                            // case nothing is checked, and ConflictNotice receives null for both
                            // values.
                            val conflict = if (duration != null) {
                                findConflict(startMinutes, duration, task?.id, tasksOfDay)
                            } else null
                            // A free slot is searched for only after a conflict is found. It is
                            // measured the same way as the start time, with the edited task's own
                            // id passed so it is left out.
                            val freeSlot = if (conflict != null && durationState.value != null) {
                                findFreeSlot(startMinutes, durationState.value!!, task?.id, tasksOfDay)
                            } else null
                            // The callback turns the offered slot back into a time: 615 minutes
                            // becomes 10:15. The new time is written into timeState, so the chip
                            // label and the next conflict check both use it.
                            ConflictNotice(conflict, freeSlot, { minutes ->
                                timeState.value = LocalTime.of(minutes / 60, minutes % 60)
                            })
                        }
                        // The visibility picker shows only while a time is set. buildTask saves
                        // visibilityState regardless of the time toggle.
                        VisibilityPicker(visibilityState.value, { visibilityState.value = it })
                    }

                    Text(stringResource(R.string.task_reminders), style = MaterialTheme.typography.titleSmall)
                    if (hasTimeState.value) {
                        // Each preset pairs a number of minutes before the due time with its
                        // label. The presets range from on time (0) to one day (1440).
                        val presets = listOf(
                            0 to stringResource(R.string.task_rem_on_time),
                            5 to stringResource(R.string.task_rem_5m),
                            10 to stringResource(R.string.task_rem_10m),
                            30 to stringResource(R.string.task_rem_30m),
                            60 to stringResource(R.string.task_rem_1h),
                            120 to stringResource(R.string.task_rem_2h),
                            1440 to stringResource(R.string.task_rem_1d),
                        )
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            // Preset chips toggle their offset in reminderOffsets. The list is the
                            // only place their selected state is kept, so anything that edits the
                            // list updates these chips.
                            presets.forEach { (minutes, label) ->
                                FilterChip(
                                    selected = minutes in reminderOffsets,
                                    onClick = {
                                        if (minutes in reminderOffsets) reminderOffsets.remove(minutes)
                                        else reminderOffsets.add(minutes)
                                    },
                                    label = { Text(label) },
                                )
                            }
                            // Offsets that match no preset, such as 45 added through the custom
                            // dialog, get their own selected chips labelled like "45 min". Tapping
                            // one removes it from the list, and the chip disappears on the next
                            // recomposition.
                            reminderOffsets.filter { offset -> presets.none { it.first == offset } }.forEach { offset ->
                                FilterChip(
                                    selected = true,
                                    onClick = { reminderOffsets.remove(offset) },
                                    label = { Text("$offset min") },
                                )
                            }
                            AssistChip(
                                onClick = { showOffsetDialogState.value = true },
                                label = { Text("+") },
                            )
                        }
                        if (showOffsetDialogState.value) {
                            // The custom dialog appends the chosen minutes and closes. An offset
                            // already in the list can be added again; buildTask's toSet collapses
                            // duplicates when the task is saved.
                            CustomReminderOffsetDialog(
                                { showOffsetDialogState.value = false },
                                { minutes ->
                                    reminderOffsets.add(minutes)
                                    showOffsetDialogState.value = false
                                },
                            )
                        }
                    }
                    val chosenDate = if (unitState.value == TaskUnit.NONE && dateModeState.intValue == 3) null
                    else if (dateModeState.intValue == 0) LocalDate.now()
                    else if (dateModeState.intValue == 1) LocalDate.now().plusDays(1)
                    else startDateState.value
                    // Undated one-off tasks have no day to remind on; repeating ones fall back to the day on screen.
                    val reminderDate = chosenDate ?: if (unitState.value != TaskUnit.NONE) selectedDate else null
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        // A tap edits the reminder; its close icon removes it.
                        remindersState.value.forEach { reminder ->
                            AssistChip(
                                onClick = SaveReminderAction(reminder, editingReminderState, showReminderDialogState, 0) as () -> Unit,
                                label = { Text(ReminderEditor.describeReminder(reminder, reminderDate)) },
                                trailingIcon = ReminderDisableButton(reminder, remindersState, 0) as @Composable () -> Unit,
                            )
                        }
                        // The add chip clears editingReminderState before opening the dialog. This
                        // way the dialog starts empty instead of showing the reminder that was
                        // edited last.
                        AssistChip(
                            onClick = {
                                editingReminderState.value = null
                                showReminderDialogState.value = reminderDate != null || true
                            },
                            label = { Text(stringResource(R.string.task_add_reminder)) },
                        )
                    }
                    if (showReminderDialogState.value) {
                        // Dismissing clears the edited reminder as well as the flag. Otherwise a
                        // later add would open with stale contents.
                        val dismiss = {
                            showReminderDialogState.value = false
                            editingReminderState.value = null
                        }
                        // This is the same span rule buildTask uses. With an end date two days
                        // after the start, the span is 2 + 1 = 3 days. An end date before the
                        // start gives a count below 1, which is raised to 1. Long ranges are
                        // capped at 366. Every other mode gives 1.
                        val spanDays = if (unitState.value == TaskUnit.NONE && dateModeState.intValue == 4) {
                            val end = endDateState.value
                            if (end == null) 1
                            else (ChronoUnit.DAYS.between(startDateState.value, end).toInt() + 1).coerceIn(1, 366)
                        } else 1
                        // Without a task time, the dialog starts from 9:00 so it still has a time
                        // to offer.
                        val baseTime = if (hasTimeState.value) timeState.value else LocalTime.of(9, 0)
                        // The dialog gets the reminder being edited, or null for a new one. It
                        // also gets the same reminder day shown on the chips above, which can be
                        // null, along with the span and base time. Confirmed reminders go through
                        // addPickedReminder with the three reminder states.
                        ReminderDialog(
                            editingReminderState.value,
                            reminderDate,
                            spanDays,
                            baseTime,
                            dismiss,
                            { reminder: TaskReminder ->
                                addPickedReminder(reminder, remindersState, editingReminderState, showReminderDialogState)
                            },
                        )
                    }

                    // The context is read during composition because LocalContext is a composition
                    // local and cannot be read inside the onClick lambda.
                    val context = LocalContext.current
                    // The exact-alarm notice only appears once a reminder exists, whether it is a
                    // preset offset or a specific reminder.
                    if (reminderOffsets.isNotEmpty() || remindersState.value.isNotEmpty()) {
                        // canScheduleExactAlarms exists from API 31. Older versions show no
                        // notice.
                        if (Build.VERSION.SDK_INT >= 31) {
                            val alarmManager = context.getSystemService(AlarmManager::class.java)
                            // A missing AlarmManager is treated the same as a missing grant, so
                            // the notice still shows.
                            if (alarmManager == null || !alarmManager.canScheduleExactAlarms()) {
                                Text(
                                    stringResource(R.string.exact_alarm_explain),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                                // Zero content padding lines the button text up with the
                                // explanation above it.
                                TextButton(
                                    onClick = { requestExactAlarmAccess(context) },
                                    contentPadding = PaddingValues(0.dp),
                                ) {
                                    Text(stringResource(R.string.exact_alarm_allow))
                                }
                            }
                        }
                    }
                }

                if (!shareAsGroupState.value) {
                    // Priority chips cover every Priority entry and set a single state, so exactly
                    // one is selected. Like the type chips, they are hidden while sharing.
                    Text(stringResource(R.string.task_priority), style = MaterialTheme.typography.titleSmall)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Priority.entries.forEach { priority ->
                            FilterChip(
                                selected = priorityState.value == priority,
                                onClick = { priorityState.value = priority },
                                label = { Text(priority.name.lowercase().replaceFirstChar { it.titlecase() }) },
                            )
                        }
                    }
                }

                if (showShare) {
                    // The switch is the only control in this form that changes shareAsGroupState.
                    // Turning it on hides the personal sections above and changes what the main
                    // button sends.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Turning sharing on preselects the first group when none is chosen.
                        Switch(
                            checked = shareAsGroupState.value,
                            onCheckedChange = GroupSelectionHandler(shareGroups, shareAsGroupState, shareGroupState, 0) as (Boolean) -> Unit,
                        )
                        Text(
                            stringResource(R.string.task_share_with_group),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    if (shareAsGroupState.value) {
                        Text(
                            stringResource(R.string.habit_share_group_pick),
                            style = MaterialTheme.typography.titleSmall,
                        )
                        // There is one chip per shared group, selected when its id equals
                        // shareGroupState. canSave waits for a group to be picked.
                        FlowRow(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            shareGroups.forEach { group ->
                                FilterChip(
                                    selected = shareGroupState.value == group.id,
                                    onClick = SetGroupIdAction(group, shareGroupState, 0) as () -> Unit,
                                    label = { Text(group.name) },
                                )
                            }
                        }
                        Text(
                            stringResource(R.string.task_share_hint),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }

                // Three things block saving: a blank title such as "   ", sharing without a chosen
                // group, and a weekly rule with an empty day mask. Both save buttons read this
                // value.
                val canSave = titleState.value.isNotBlank() &&
                    (!shareAsGroupState.value || shareGroupState.value != null) &&
                    (unitState.value != TaskUnit.WEEK || weekdayMask.intValue != 0)

                // Save-and-new is offered only for a new personal task whose caller supplied
                // onSaveAndNew. Its action receives canSave along with the same state holders
                // buildTask reads.
                if (task == null && !shareAsGroupState.value) {
                    val saveAndNew = onSaveAndNew
                    if (saveAndNew != null) {
                        // The task goes, then the form clears for the next one, which starts when this one ends.
                        OutlinedButton(
                            onClick = TaskSaveAction(
                                canSave, saveAndNew, task, selectedDate, reminderOffsets, intervalState, unitState,
                                weekdayMask, biWeeklyEvenState, dateModeState, startDateState,
                                endAfterCountState, repeatCountState, titleState, noteState,
                                endDateState, hasTimeState, timeState, durationState, priorityState,
                                typeState, scopeState, targetState, unitLabelState, rateState,
                                interestPeriodState, interestEveryState, parentGoalIdState,
                                carryState, remindersState, visibilityState,
                            ) as () -> Unit,
                            modifier = Modifier.fillMaxWidth(),
                            enabled = canSave,
                        ) {
                            Text(stringResource(R.string.task_save_and_new))
                        }
                        Spacer(Modifier.height(8.dp))
                    }
                }

                Button(
                    onClick = {
                        if (shareAsGroupState.value) {
                            val group = shareGroupState.value
                            if (group != null) {
                                // The shared task picks its day with a shorter rule than
                                // buildTask. Mode 0 is today and mode 1 is tomorrow. Every other
                                // mode, including the no-date and range modes, uses
                                // startDateState, so a shared task always gets a day.
                                val day = when (dateModeState.intValue) {
                                    0 -> LocalDate.now()
                                    1 -> LocalDate.now().plusDays(1)
                                    else -> startDateState.value
                                }
                                // Only the group id, the trimmed title, the note and the day are
                                // sent. A blank note becomes null after trimming. Type, time,
                                // recurrence and reminders are not part of a shared habit.
                                onShareAsGroup(
                                    group,
                                    titleState.value.trim(),
                                    noteState.value.text.trim().ifEmpty { null },
                                    day,
                                )
                            }
                        } else {
                            // The personal path sends a single Task built from the current state.
                            // For an edited task, fields the form does not touch keep their
                            // previous values through copy.
                            onSave(
                                buildTask(
                                    task, selectedDate, reminderOffsets, intervalState, unitState,
                                    weekdayMask, biWeeklyEvenState, dateModeState, startDateState,
                                    endAfterCountState, repeatCountState, titleState, noteState,
                                    endDateState, hasTimeState, timeState, durationState, priorityState,
                                    typeState, scopeState, targetState, unitLabelState, rateState,
                                    interestPeriodState, interestEveryState, parentGoalIdState,
                                    carryState, remindersState, visibilityState,
                                )
                            )
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = canSave,
                ) {
                    // The label follows the same split as the click handler. Sharing wins over
                    // create or save, and the split between create and save depends on whether
                    // task is null.
                    Text(
                        stringResource(
                            when {
                                shareAsGroupState.value -> R.string.task_share_create
                                task == null -> R.string.task_create
                                else -> R.string.task_save
                            }
                        )
                    )
                }
                // The bottom spacer leaves room below the main button, so it can be scrolled clear
                // of the screen edge.
                Spacer(Modifier.height(28.dp))
            }
        }
    }

    /** Asks the system for the SCHEDULE_EXACT_ALARM grant (Android 12+). */
    private fun requestExactAlarmAccess(context: Context) {
        // ACTION_REQUEST_SCHEDULE_EXACT_ALARM exists only from Android 12, so older versions
        // return early. The package URI opens the settings entry for this app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        context.startActivity(
            Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                .setData(Uri.parse("package:${context.packageName}"))
        )
    }

    // buildTask sits in the companion and receives every state explicitly, so it can be called
    // without an instance of the sheet.
    companion object {

        /** Builds the task to save from the editor fields, on top of [task] when editing. */
        fun buildTask(
            task: Task?,
            date: LocalDate,
            reminderOffsets: SnapshotStateList<Int>,
            intervalState: MutableState<String>,
            unitState: MutableState<TaskUnit>,
            weekdayMask: MutableIntState,
            biWeeklyEvenState: MutableState<Boolean>,
            dateModeState: MutableIntState,
            startDateState: MutableState<LocalDate>,
            endAfterCountState: MutableState<Boolean>,
            repeatCountState: MutableState<String>,
            titleState: MutableState<String>,
            noteState: MutableState<TextFieldValue>,
            endDateState: MutableState<LocalDate?>,
            hasTimeState: MutableState<Boolean>,
            timeState: MutableState<LocalTime>,
            durationState: MutableState<Int?>,
            priorityState: MutableState<Priority>,
            typeState: MutableState<TaskType>,
            scopeState: MutableState<TaskScope>,
            targetState: MutableState<String>,
            unitLabelState: MutableState<String>,
            rateState: MutableState<String>,
            interestPeriodState: MutableState<InterestPeriodUnit>,
            interestEveryState: MutableState<String>,
            parentGoalIdState: MutableState<String?>,
            carryState: MutableState<Boolean>,
            remindersState: MutableState<List<TaskReminder>>,
            visibilityState: MutableState<Visibility>,
        ): Task {
            // The interval text falls back to 1 when it is not a number or is below 1. For
            // example, "", "abc" or "0" give 1, and "3" gives 3.
            val interval = intervalState.value.toIntOrNull()?.takeIf { it >= 1 } ?: 1
            // Unit ordinals: 0 none, 1 days, 2 weeks, 3 months, 4 years.
            val recurrence: Recurrence = when (unitState.value.ordinal) {
                0 -> Recurrence.None
                // Daily is stored as a weekly rule on all seven days.
                1 -> if (interval == 1) Recurrence.Weekly(127) else Recurrence.EveryNDays(interval)
                2 -> {
                    // An empty mask falls back to all seven days (127), so a weekly rule is never
                    // stored without days. An interval of 1 gives Weekly, 2 gives BiWeekly with
                    // the parity flag, and 3 or more gives EveryNWeeks. For example, a mask of 17
                    // with an interval of 4 gives EveryNWeeks(17, 4).
                    val days = if (weekdayMask.intValue != 0) weekdayMask.intValue else 127
                    when (interval) {
                        1 -> Recurrence.Weekly(days)
                        2 -> Recurrence.BiWeekly(days, biWeeklyEvenState.value)
                        else -> Recurrence.EveryNWeeks(days, interval)
                    }
                }
                // An existing monthly-day rule is kept while the interval stays at one month.
                3 -> (task?.recurrence as? Recurrence.MonthlyDay)?.takeIf { interval == 1 }
                    ?: Recurrence.EveryNMonths(interval)
                // The yearly rule stores only the interval. The day within the year comes from the
                // task's date.
                4 -> Recurrence.EveryNYears(interval)
                else -> throw NoWhenBranchMatchedException()
            }
            // This matches the mapping used by the conflict check and reminder section. Mode 3
            // gives no date only when the unit is NONE.
            val chosenDate = if (unitState.value == TaskUnit.NONE && dateModeState.intValue == 3) null
            else if (dateModeState.intValue == 0) LocalDate.now()
            else if (dateModeState.intValue == 1) LocalDate.now().plusDays(1)
            else startDateState.value
            // A count is kept only for a repeating task that ends after a count. For example, "5"
            // gives 5, "0" gives 1, and "x" gives null, which means no limit.
            val repeatCount = if (unitState.value != TaskUnit.NONE && endAfterCountState.value) {
                repeatCountState.value.toIntOrNull()?.coerceAtLeast(1)
            } else null
            // When editing, every field that the copy below does not set comes from the existing
            // task, including its id. A new task starts from Task's defaults with the typed title.
            val base = task ?: Task(title = titleState.value)
            // The note is trimmed, and a note that is empty after trimming is stored as null.
            val note = noteState.value.text.trim().ifEmpty { null }
            // An undated repeating task starts on the day on screen.
            val taskDate = chosenDate ?: if (recurrence != Recurrence.None) date else null
            // The span counts inclusive days only for a one-off task in range mode. For example,
            // an end date one day after the start gives 2. Every other case stores 1.
            val spanDays = if (recurrence == Recurrence.None && dateModeState.intValue == 4) {
                val end = endDateState.value
                if (end == null) 1
                else (ChronoUnit.DAYS.between(startDateState.value, end).toInt() + 1).coerceIn(1, 366)
            } else 1
            // The saved time is null whenever the time toggle is off, even though timeState still
            // holds the last time.
            val time = if (hasTimeState.value) timeState.value else null
            // Only containers keep the chosen scope. Every other type is saved with DAY, whatever
            // the scope state holds.
            val taskScope = if (typeState.value == TaskType.CONTAINER) scopeState.value else TaskScope.DAY
            // The target applies only to counters and debts. A non-number gives 0, and a negative
            // number is raised to 0.
            val target = if (typeState.value == TaskType.ACCUMULATE || typeState.value == TaskType.DEBT) {
                targetState.value.toIntOrNull()?.coerceAtLeast(0) ?: 0
            } else 0
            // A unit label that is blank after trimming is stored as null.
            val unitLabel = unitLabelState.value.trim().ifEmpty { null }
            // && binds tighter than ||, so the condition reads as (one-off and debt) or counter. A
            // repeating debt therefore saves a rate of 0, while a counter keeps its rate whether
            // or not it repeats.
            val annualRate = if (
                unitState.value == TaskUnit.NONE && typeState.value == TaskType.DEBT ||
                typeState.value == TaskType.ACCUMULATE
            ) {
                // The rate is clamped to 0 through 1000. For example, "-5" gives 0.0, "2500" gives
                // 1000.0, and "" gives 0.0.
                rateState.value.toDoubleOrNull()?.coerceIn(0.0, 1000.0) ?: 0.0
            } else 0.0
            // For example, "0" gives 1, "1500" gives 999, and "" gives 1.
            val interestEvery = interestEveryState.value.toIntOrNull()?.coerceIn(1, 999) ?: 1
            // Interest already running on the task keeps its anchor; newly added interest starts today.
            val interestAnchorDate = if ((rateState.value.toDoubleOrNull() ?: 0.0) <= 0.0) null
            else if (task != null && task.annualRate > 0.0) {
                // When the task already had a positive rate, its anchor is kept. If it has no
                // anchor, its last interest date is used, and if that is missing too, today.
                task.interestAnchorDate ?: task.lastInterestAt ?: LocalDate.now()
            } else LocalDate.now()
            // A task that already had interest keeps its last interest date. Newly added interest
            // starts counting from today. No positive rate means null.
            val lastInterestAt = if ((rateState.value.toDoubleOrNull() ?: 0.0) <= 0.0) null
            else if (task?.lastInterestAt != null && task.annualRate > 0.0) task.lastInterestAt
            else LocalDate.now()
            // Containers cannot belong to a goal, so their parent link is always cleared.
            val parentId = if (typeState.value == TaskType.CONTAINER) null else parentGoalIdState.value
            return base.copy(
                title = titleState.value.trim(),
                note = note,
                type = typeState.value,
                scope = taskScope,
                dueDate = taskDate,
                spanDays = spanDays,
                dueTime = time,
                durationMinutes = durationState.value,
                priority = priorityState.value,
                recurrence = recurrence,
                recurrenceCount = repeatCount,
                targetAmount = target,
                unit = unitLabel,
                annualRate = annualRate,
                interestPeriodUnit = interestPeriodState.value,
                interestPeriodCount = interestEvery,
                lastInterestAt = lastInterestAt,
                interestAnchorDate = interestAnchorDate,
                periodStart = if (
                    unitState.value != TaskUnit.NONE &&
                    (typeState.value == TaskType.ACCUMULATE || typeState.value == TaskType.DEBT)
                ) {
                    // A repeating counter or debt keeps its running period start only when the
                    // existing task already reports isRecurringAmount. Otherwise the period starts
                    // today. Every other task stores null.
                    if (task?.periodStart != null && task.isRecurringAmount) task.periodStart else LocalDate.now()
                } else null,
                periodSaved = if (task != null && task.isRecurringAmount) task.periodSaved else 0,
                carryShortfall = carryState.value && unitState.value != TaskUnit.NONE &&
                    (typeState.value == TaskType.ACCUMULATE || typeState.value == TaskType.DEBT),
                carriedShortfall = if (carryState.value && task != null && task.isRecurringAmount) {
                    // The carried shortfall survives only while carry stays on and the existing
                    // task already reports isRecurringAmount. Turning carry off or starting a new
                    // task resets it to 0.
                    task.carriedShortfall
                } else 0,
                parentId = parentId,
                reminderOffsets = if (hasTimeState.value) reminderOffsets.toSet().toList() else emptyList(),
                reminderTimes = remindersState.value.toSet().toList(),
                visibility = visibilityState.value,
            )
        }
    }
}
