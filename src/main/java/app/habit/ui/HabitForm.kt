/*
 * Builds the habit sheet's form. HabitForm reads the habit (or null for a new one), works out its
 * starting progress type and target, creates one remembered state per form field and hands them
 * all, in order, to HabitEditSheet, whose Content is drawn inside a modal bottom sheet. The
 * internal composables below are the sheet's pieces, and each reads and writes only the states it
 * is given, so a tap changes the form only through those states. syncProgressType keeps a separate
 * target for each progress type, so switching types and back restores the earlier number. Reminder
 * offsets are held as minutes in one state, and the day chips treat whole multiples of 1440
 * minutes as days.
 */
@file:JvmName("HabitFormKt")

package app.habit.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.AssistChip
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.duration.DurationPicker
import app.task.ui.PlannerContentLambda
import app.task.ui.ReminderEditor
import app.task.ui.WeekdayChipsContent
import com.calrotix.app.R
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.HabitKind
import com.calrotix.app.domain.model.ProgressType
import com.calrotix.app.domain.model.TaskReminder
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TreeType
import com.calrotix.app.domain.model.Visibility
import java.time.LocalDate
import java.time.LocalTime

/** The icons a habit can take. */
@JvmField
val emojis: List<String> = listOf(
    "\uD83C\uDF31", "\uD83D\uDCA7", "\uD83D\uDCDA", "\uD83C\uDFC3", "\uD83E\uDDD8", "\uD83D\uDCAA", "\uD83D\uDE34",
    "\uD83C\uDF4E", "\u270D\uFE0F", "\uD83C\uDFB5", "\uD83E\uDDF9", "\uD83D\uDC8A", "\uD83D\uDEB6", "\uD83D\uDEB4",
    "\uD83C\uDFA8", "\uD83E\uDDE0", "\u2600\uFE0F", "\uD83C\uDF19", "\u2764\uFE0F", "\uD83C\uDF3F",
)

/** The quick-start presets of a new habit; progress kind 0 is a checkbox, 1 a counter, 2 minutes. */
val habitTemplates = listOf(
    HabitTemplate(R.string.preset_water, "\uD83D\uDCA7", HabitColor.SKY, TreeType.WILLOW, 1, 8, HabitKind.WATER),
    HabitTemplate(R.string.preset_reading, "\uD83D\uDCDA", HabitColor.AMBER, TreeType.OAK, 2, 25, HabitKind.READING),
    HabitTemplate(R.string.preset_movement, "\uD83C\uDFC3", HabitColor.TERRACOTTA, TreeType.PINE, 0, 1, HabitKind.SPORT),
    HabitTemplate(R.string.preset_quiet, "\uD83E\uDDD8", HabitColor.LAVENDER, TreeType.SAKURA, 2, 10, HabitKind.MEDITATION),
    HabitTemplate(R.string.preset_sleep, "\uD83D\uDE34", HabitColor.PLUM, TreeType.BIRCH, 0, 1, HabitKind.GENERIC),
)

/** A group the user belongs to, offered for a shared habit. */
data class HomeGroupPill(val id: String, val name: String)

/** Sets a habit's target. */
fun setCounter(state: MutableIntState, value: Int) {
    // The value is stored as given, with no range check, so any Int the caller passes becomes the
    // target.
    state.intValue = value
}

/** Whether the flag in [state] is set. */
fun isMatching(state: MutableState<Boolean>): Boolean = state.value

/**
 * Switches the progress type to [mode] (0 checkbox, 1 times per day, 2 minutes): the target of the
 * type left is kept in its own state and the target of the type chosen comes back.
 */
fun syncProgressType(typeState: MutableIntState, targetState: MutableIntState, timesPerDayState: MutableIntState, minutesState: MutableIntState, mode: Int) {
    // Save the current target into the state of the type being left; a checkbox (0) has no state
    // of its own, so leaving it saves nothing.
    when (typeState.intValue) {
        1 -> timesPerDayState.intValue = targetState.intValue
        2 -> minutesState.intValue = targetState.intValue
    }
    // The type changes only after the save above, because that save depends on which type was
    // active.
    typeState.intValue = mode
    // Load the stored target of the new type; switching to 0 leaves targetState as it was.
    // Example: type 1 with target 5 switched to 2 stores 5 in timesPerDayState, then target
    // becomes minutesState (25 by default).
    when (mode) {
        1 -> targetState.intValue = timesPerDayState.intValue
        2 -> targetState.intValue = minutesState.intValue
    }
}

/**
 * The habit sheet: a new habit when [habit] is null, otherwise that habit to edit, transfer
 * ([onTransfer]) or delete ([onDelete]). [onSave] gets the habit built from the form, and
 * [onSubmit] (group id, title, icon) a habit shared with one of [groups]. [existingSlots] are the
 * day's timed tasks a start time is checked against on the days of [weekdayMask].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HabitForm(
    onDismiss: () -> Unit,
    onSave: (Habit) -> Unit,
    habit: Habit?,
    onTransfer: (() -> Unit)? = null,
    onDelete: (() -> Unit)? = null,
    groups: List<HomeGroupPill> = emptyList(),
    onSubmit: ((String, String, String) -> Unit)? = null,
    existingSlots: List<Task> = emptyList(),
    weekdayMask: Int = 0,
    allowSplit: Boolean = false,
) {
    // A null habit gives a null progress here, so the else branches below apply: type 0, target 1.
    val progress = habit?.progressType
    val type = when (progress) { is ProgressType.Counter -> 1; is ProgressType.Pomodoro -> 2; else -> 0 }
    // A Pomodoro habit's target is its minutes, so type 2 and the minutes state share one number.
    val target = when (progress) { is ProgressType.Counter -> progress.target; is ProgressType.Pomodoro -> progress.minutes; else -> 1 }
    // The arguments are positional, so their order must match HabitEditSheet's parameters. Sharing
    // is offered only when there are groups and onSubmit is set. The save callback calls onSave
    // and then closes the sheet. Fields kept with rememberSaveable (title, icon, note, exercises,
    // the two water texts) survive a configuration change, while those kept with remember start
    // again from the habit. A mask of 127 (all seven days) is held as 0, meaning every day. The
    // water text is the daily total in litres, for example 8 glasses of 250 ml gives "2.0".
    val sheet = HabitEditSheet(
        rememberScrollState(), habit != null, groups.isNotEmpty() && onSubmit != null, weekdayMask, habit, existingSlots, allowSplit,
        onSubmit, { onSave(it); onDismiss() }, onTransfer, onDelete,
        remember { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(habit?.title ?: "") },
        rememberSaveable { mutableStateOf(habit?.emoji ?: emojis.first()) },
        remember { mutableStateOf(habit?.color ?: HabitColor.SAGE) },
        remember { mutableStateOf(habit?.treeType ?: TreeType.OAK) },
        remember { mutableIntStateOf(type) },
        remember { mutableIntStateOf(target) },
        remember { mutableStateOf(habit?.kind ?: HabitKind.GENERIC) },
        rememberSaveable { mutableStateOf(habit?.note ?: "") },
        rememberSaveable { mutableStateOf(habit?.exercises?.joinToString("\n") ?: "") },
        groups,
        remember { mutableStateOf<String?>(null) },
        remember { mutableIntStateOf(if (habit == null || habit.daysMask == 127) 0 else habit.daysMask) },
        remember { mutableStateOf(habit?.scheduledTime) },
        remember { mutableStateOf(false) },
        remember { mutableStateOf(habit?.durationMinutes) },
        remember { mutableStateOf(habit?.visibility ?: Visibility.NORMAL) },
        remember { mutableStateOf(habit?.reminderOffsets?.firstOrNull()) },
        remember { mutableStateOf(false) },
        remember { mutableStateOf(false) },
        remember { mutableStateOf(habit?.reminderRules ?: emptyList()) },
        remember { mutableStateOf<TaskReminder?>(null) },
        remember { mutableStateOf(false) },
        remember { mutableStateOf(habit?.reminderTimes ?: emptyList()) },
        remember { mutableStateOf<LocalTime?>(null) },
        remember { mutableStateOf(false) },
        remember { mutableStateOf(habit?.pausedFrom) },
        remember { mutableStateOf(habit?.pausedUntil) },
        remember { mutableIntStateOf(0) },
        remember { mutableIntStateOf(if (type == 1) target else 3) },
        remember { mutableIntStateOf(if (type == 2) target else 25) },
        rememberSaveable { mutableStateOf(if (habit?.kind == HabitKind.WATER) (habit.targetPerDay() * habit.glassMl / 1000.0).toString() else "") },
        rememberSaveable { mutableStateOf(habit?.glassMl?.toString() ?: "250") },
    )
    // Dismissing the sheet by drag or scrim goes straight to onDismiss, so nothing is saved.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // Content is resolved against the sheet, so it draws with the states created above.
        with(sheet) { Content() }
    }
}

/**
 * One assist chip per quick-start template; a tap fills the form from that template.
 */
@Composable
internal fun QuickStartChips(
    nameState: MutableState<String>,
    iconState: MutableState<String>,
    colorState: MutableState<HabitColor>,
    treeState: MutableState<TreeType>,
    typeState: MutableIntState,
    targetState: MutableIntState,
    kindState: MutableState<HabitKind>,
) {
    habitTemplates.forEach { template ->
        val name = stringResource(template.nameRes)
        // The name is read with stringResource during composition, because the click lambda is not
        // composable and cannot resolve it itself.
        AssistChip(
            onClick = { HabitFormUpdater(name, template, nameState, iconState, colorState, treeState, typeState, targetState, kindState).invoke() },
            label = { Text(template.emoji + " " + name) },
        )
    }
}

/**
 * KindChips looks labels up with getValue, which throws for a kind missing here, so each HabitKind
 * needs an entry.
 */
private val kindLabels = mapOf(
    HabitKind.GENERIC to R.string.habit_kind_generic,
    HabitKind.WATER to R.string.habit_kind_water,
    HabitKind.READING to R.string.habit_kind_reading,
    HabitKind.SPORT to R.string.habit_kind_sport,
    HabitKind.MEDITATION to R.string.habit_kind_meditation,
)

/**
 * One filter chip per habit kind; the chip whose kind equals the state shows as selected.
 */
@Composable
internal fun KindChips(kindState: MutableState<HabitKind>) {
    HabitKind.entries.forEach { kind ->
        FilterChip(kindState.value == kind, { kindState.value = kind }, { Text(stringResource(kindLabels.getValue(kind))) })
    }
}

/**
 * One chip per icon. Selection compares strings, so an icon that is not in emojis leaves no chip
 * selected.
 */
@Composable
internal fun IconChoices(iconState: MutableState<String>) {
    emojis.forEach { emoji ->
        FilterChip(iconState.value == emoji, { iconState.value = emoji }, { Text(emoji) })
    }
}

/**
 * A 36 dp circle per habit colour; tapping one selects it.
 */
@Composable
internal fun ColorChoices(colorState: MutableState<HabitColor>) {
    // The unselected ring is transparent rather than absent, so every circle keeps the same 3 dp
    // border and size.
    HabitColor.entries.forEach { color ->
        val ring = if (colorState.value == color) MaterialTheme.colorScheme.onSurface else Color.Transparent
        Box(
            Modifier.size(36.dp).clip(CircleShape).background(Color(color.hex)).border(3.dp, ring, CircleShape)
                .clickable { colorState.value = color },
        )
    }
}

/**
 * One chip per group; a tap stores that group's id, and tapping it again does not clear the
 * choice.
 */
@Composable
internal fun GroupPickChoices(groups: List<HomeGroupPill>, groupState: MutableState<String?>) {
    groups.forEach { group ->
        FilterChip(groupState.value == group.id, { groupState.value = group.id }, { Text(group.name) })
    }
}

/** Bit 0 is Monday; no day ticked means every day. The chips are the first commit's [WeekdayChipsContent]. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.WeekdayChips(weekdaysState: MutableIntState) {
    WeekdayChipsContent(weekdaysState, 2)(this)
}

/**
 * Shows the start time as zero-padded hours and minutes, for example 7:05 as "07:05", or the off
 * label when no time is set.
 */
@Composable
internal fun TimeChipLabel(timeState: MutableState<LocalTime?>) {
    val time = timeState.value
    Text(if (time != null) "%02d:%02d".format(time.hour, time.minute) else stringResource(R.string.habit_time_off))
}

/**
 * The cross sets the time to null, which switches the label above back to the off text.
 */
@Composable
internal fun ClearTimeIcon(timeState: MutableState<LocalTime?>) {
    Icon(Icons.Outlined.Close, stringResource(R.string.habit_time_disable), Modifier.size(18.dp).clickable { timeState.value = null })
}

/**
 * The duration of a pomodoro habit: the chips of [WidgetContentLambda] (the duration [suggested]
 * by its minutes, which it then follows; custom minutes; none), and the minutes to pick from while
 * custom.
 */
@OptIn(ExperimentalLayoutApi::class)
@Suppress("UNCHECKED_CAST")
@Composable
internal fun PomodoroDurationPicker(minutes: Int?, onChange: (Int?) -> Unit, suggested: Int) {
    // Auto starts on only when the current minutes equal the suggestion. With no key, the flag is
    // not reset when suggested changes later.
    val auto = remember { mutableStateOf(minutes == suggested) }
    // The effect restarts whenever auto or suggested changes, and each run gets onChange,
    // suggested and the auto flag.
    LaunchedEffect(auto.value, suggested, block = SuspendCallbackInvoker(onChange, suggested, auto, null) as suspend CoroutineScope.() -> Unit)
    Column {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            (WidgetContentLambda(minutes, onChange, suggested, auto) as @Composable FlowRowScope.() -> Unit)()
        }
        // The free picker appears only in custom mode and only when minutes is not null, so the
        // "none" choice shows no picker.
        if (!auto.value && minutes != null) DurationPicker(minutes, onChange)
    }
}

/**
 * Preset offsets in minutes before the start.
 */
private val beforeMinutes = listOf(0, 5, 15, 30, 60)

/** How long before the start to remind: none, a preset, or a custom value. */
@Composable
internal fun ReminderBeforeChips(offsetState: MutableState<Int?>, showCustomState: MutableState<Boolean>) {
    // A null offset means no reminder, and this chip sets exactly that.
    FilterChip(offsetState.value == null, { offsetState.value = null }, { Text(stringResource(R.string.habit_reminder_off)) })
    beforeMinutes.forEach { minutes ->
        FilterChip(offsetState.value == minutes, { offsetState.value = minutes }, { Text(stringResource(R.string.habit_reminder_relative_minutes, minutes.toString())) })
    }
    // A value counts as custom when it is not a preset and not a whole number of days; those
    // belong to the day chips. Example: 45 is custom here, while 2880 is not and shows as 2 days
    // below.
    val custom = offsetState.value?.let { it !in beforeMinutes && it % (24 * 60) != 0 } ?: false
    // Tapping the custom chip only opens the picker; the offset changes once a value is picked
    // there.
    FilterChip(custom, { showCustomState.value = true }, {
        Text(if (custom) stringResource(R.string.habit_reminder_relative_minutes, offsetState.value.toString()) else stringResource(R.string.habit_custom))
    })
}

private val beforeDays = listOf(1, 2, 3, 7)

/** Reminders whole days before, kept as minutes in the same offset. */
@Composable
internal fun ReminderDaysBeforeChips(offsetState: MutableState<Int?>, showCustomState: MutableState<Boolean>) {
    // Only positive whole days count: 10080 gives 7, while 0 or 90 give null, so no day chip is
    // selected.
    val days = offsetState.value?.takeIf { it > 0 && it % (24 * 60) == 0 }?.div(24 * 60)
    // A day chip stores its days as minutes in the shared offset (3 becomes 4320), which deselects
    // every minute chip above.
    beforeDays.forEach { d ->
        FilterChip(days == d, { offsetState.value = d * 24 * 60 }, { Text(stringResource(R.string.habit_reminder_days_before, d.toString())) })
    }
    // Whole days outside the presets, for example 14 (20160 minutes), light up the custom-days
    // chip with their own count.
    val custom = days != null && days !in beforeDays
    FilterChip(custom, { showCustomState.value = true }, {
        Text(if (custom) stringResource(R.string.habit_reminder_days_before, days.toString()) else stringResource(R.string.habit_reminder_custom_days))
    })
}

/** The extra reminders: tapping one edits it, its cross removes it, and the last chip adds one. */
@Composable
internal fun ExtraReminderChips(
    offsetState: MutableState<Int?>,
    extraState: MutableState<List<TaskReminder>>,
    editingState: MutableState<TaskReminder?>,
    showPickerState: MutableState<Boolean>,
) {
    // Every stored reminder shows as selected. A tap sets it as the one being edited before
    // opening the picker.
    extraState.value.forEach { reminder ->
        FilterChip(
            selected = true,
            onClick = {
                editingState.value = reminder
                showPickerState.value = true
            },
            label = { Text(ReminderEditor.describeReminder(reminder, null)) },
            trailingIcon = {
                Icon(Icons.Outlined.Close, stringResource(R.string.habit_reminder_disable), Modifier.size(18.dp).clickable { extraState.value = extraState.value - reminder })
            },
        )
    }
    // Add clears the edited reminder before opening the picker, which sets it apart from a tap on
    // an existing chip.
    AssistChip(
        onClick = {
            editingState.value = null
            showPickerState.value = true
        },
        label = { Text(stringResource(R.string.habit_reminder_add)) },
    )
}

/** The reminder times of the day: each can be removed, and the last chip adds one. */
@Composable
internal fun FollowUpReminderChips(timesState: MutableState<List<LocalTime>>, pendingState: MutableState<LocalTime?>, showPickerState: MutableState<Boolean>) {
    // One chip per reminder time; its cross removes the first equal time from the list.
    timesState.value.forEach { time ->
        FilterChip(
            selected = true,
            onClick = { pendingState.value = null },
            label = { Text("%02d:%02d".format(time.hour, time.minute)) },
            trailingIcon = {
                Icon(Icons.Outlined.Close, stringResource(R.string.habit_reminder_disable), Modifier.size(18.dp).clickable { timesState.value = timesState.value - time })
            },
        )
    }
    // When the list is empty this chip carries the off label, but a tap still opens the picker to
    // add a time.
    AssistChip(
        onClick = { showPickerState.value = true },
        label = { Text(stringResource(if (timesState.value.isEmpty()) R.string.habit_reminder_off else R.string.habit_reminder_add)) },
    )
}

/** The pause chip's label: the first commit's [PlannerContentLambda] pause kind. */
@Composable
internal fun PauseChipLabel(fromState: MutableState<LocalDate?>, toState: MutableState<LocalDate?>, hasPause: Boolean) {
    PlannerContentLambda(3, fromState, toState, hasPause)()
}

@Composable
internal fun ClearPauseIcon(fromState: MutableState<LocalDate?>, toState: MutableState<LocalDate?>) {
    // Clears both ends of the pause in one tap, so a pause never keeps just one date.
    Icon(
        Icons.Outlined.Close,
        stringResource(R.string.habit_pause_clear),
        Modifier.size(18.dp).clickable {
            fromState.value = null
            toState.value = null
        },
    )
}

/** Opens the date picker of pause [step]: 1 picks the first day, 2 the last. */
internal fun pickPauseDate(
    step: Int,
    context: Context,
    allowClear: Boolean,
    fromState: MutableState<LocalDate?>,
    toState: MutableState<LocalDate?>,
    stepState: MutableIntState,
) {
    DatePickerLauncher(step, context, allowClear, fromState, toState, stepState).show()
}

/**
 * A label's index is its mode (0 checkbox, 1 count, 2 minutes), the same numbering
 * syncProgressType uses, so the order must not change.
 */
private val progressTypeLabels = listOf(R.string.habit_type_check, R.string.habit_type_count, R.string.habit_type_minutes)

@Composable
internal fun ProgressTypeChips(typeState: MutableIntState, targetState: MutableIntState, timesPerDayState: MutableIntState, minutesState: MutableIntState) {
    // Each chip's index is passed on as its mode, together with all four progress states.
    progressTypeLabels.forEachIndexed { mode, label ->
        FilterChip(
            typeState.intValue == mode,
            { ToggleActionBridge(typeState, targetState, timesPerDayState, minutesState, mode).invoke() },
            { Text(stringResource(label)) },
        )
    }
}

/**
 * Fixed counts per day. A target not in this list, for example 7, keeps its value, but no chip
 * shows as selected.
 */
@Composable
internal fun TimesPerDayChips(targetState: MutableIntState) {
    listOf(2, 3, 4, 5, 6, 8, 10).forEach { n ->
        FilterChip(targetState.intValue == n, { setCounter(targetState, n) }, { Text(n.toString()) })
    }
}

/**
 * A preset chip shows as selected only outside custom mode, so a custom value equal to a preset
 * does not light that preset.
 */
@Composable
internal fun MinutesChips(presets: List<Int>, customState: MutableState<Boolean>, targetState: MutableIntState) {
    presets.forEach { minutes ->
        FilterChip(
            !customState.value && targetState.intValue == minutes,
            { ResetStateAction(minutes, customState, targetState, 0).invoke() },
            { Text(stringResource(R.string.habit_duration_min, minutes.toString())) },
        )
    }
    // The custom chip only turns custom mode on and leaves the minutes unchanged.
    FilterChip(customState.value, { customState.value = true }, { Text(stringResource(R.string.habit_custom)) })
}

/**
 * The label is chosen in priority order: sharing first, then editing, otherwise a new habit.
 */
@Composable
internal fun SaveButtonLabel(isEdit: Boolean, shareState: MutableState<Boolean>) {
    Text(
        stringResource(
            when {
                // Sharing wins, so an edited habit being shared is still labelled as a shared
                // creation.
                shareState.value -> R.string.habit_create_shared
                isEdit -> R.string.habit_save
                else -> R.string.habit_create
            }
        )
    )
}
