/*
 * Builds the reminder settings panel as a scrollable column where every control reads and writes
 * the state holders passed in by the caller, so choices reach the caller without callbacks. The
 * enabled flag switches between two sections. One sets a single reminder day as an offset from the
 * due date. The other sets a weekly set of weekdays kept as a bit mask in days. A row of reminder
 * times follows in both cases, and its last chip sets showTimePicker to true.
 */
package app.task.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrotix.app.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.TextStyle
import java.util.Locale

/**
 * Holds no state of its own; invoke must run inside a composition, and each call reads the current
 * holder values, so a change to any of them redraws the panel.
 */
internal class ReminderSettingsContent(
    private val dueDate: LocalDate?,
    private val enabled: MutableState<Boolean>,
    private val isHabit: Boolean,
    private val occurrenceCount: Int,
    private val repeat: MutableIntState,
    private val dayPicker: MutableState<Boolean>,
    private val daysDialog: MutableState<Boolean>,
    private val days: MutableIntState,
    private val timeOfDay: MutableState<LocalTime>,
    private val showTimePicker: MutableState<Boolean>
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The first chip selects the one-day section whenever enabled is false. The second
            // chip, shown only when isHabit is false, selects the weekday section. Both only
            // assign enabled, so tapping an already selected chip changes nothing.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(
                    selected = !enabled.value,
                    onClick = { enabled.value = false },
                    label = { Text(stringResource(R.string.task_reminder_day)) }
                )
                if (!isHabit) {
                    FilterChip(
                        selected = enabled.value,
                        onClick = { enabled.value = true },
                        label = { Text(stringResource(R.string.task_reminder_days)) }
                    )
                }
            }
            if (!enabled.value) {
                // Copying the property into a local lets the null check below smart-cast it, so
                // the else branch passes a non-null LocalDate on.
                val dueDate = this@ReminderSettingsContent.dueDate
                // Without a due date there is nothing to count offsets from, so only a hint
                // appears and repeat is left as it is.
                if (dueDate == null) {
                    Text(
                        stringResource(R.string.task_reminder_once_no_date),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                } else {
                    Text(
                        stringResource(R.string.task_reminder_day),
                        style = MaterialTheme.typography.labelLarge
                    )
                    // Offsets in days relative to the due day, with their labels.
                    val options = mutableListOf<Pair<Int, String>>()
                    options.add(0 to stringResource(if (isHabit) R.string.habit_reminder_on_occurrence_day else R.string.task_reminder_on_due_day))
                    // The last-day option is added only when occurrenceCount is above 1. With 3
                    // its offset is 2, so the list reads 0, 2, -1, -2, -3, -7. With 1 it would
                    // repeat offset 0, and with 0 it would repeat -1.
                    if (occurrenceCount > 1) {
                        options.add(
                            occurrenceCount - 1 to stringResource(R.string.task_reminder_on_last_day)
                        )
                    }
                    options.add(-1 to stringResource(R.string.task_reminder_day_before))
                    options.add(-2 to stringResource(R.string.reminder_days_before_n, 2))
                    options.add(-3 to stringResource(R.string.task_reminder_3_days_before))
                    options.add(-7 to stringResource(R.string.reminder_days_before_n, 7))
                    // The list is rebuilt on every recomposition, so its labels follow the current
                    // strings and occurrenceCount.
                    val reminderDayOptions = options.toList()
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // The offsets, then a number of days before (daysDialog) and another day
                        // picked in a date picker (dayPicker). A chip is disabled when its day
                        // already lies before today. With the due date two days ahead, the 3 and 7
                        // days before chips are greyed out, while 2 days before is still allowed.
                        ReminderOptionsContent(reminderDayOptions, repeat, daysDialog, dayPicker, dueDate)(this)
                    }
                }
            } else {
                Text(
                    stringResource(R.string.task_reminder_days),
                    style = MaterialTheme.typography.labelLarge
                )
                // days holds a bit mask of the chosen weekdays, Monday first.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // The week is split into a row of four chips, Monday to Thursday, and a row of
                    // three below. Each bit is 1 shl ordinal: Monday is 1, Thursday 8 and Sunday
                    // 64, so Monday plus Wednesday gives a mask of 5.
                    DayOfWeek.values().take(4).forEach { day ->
                        val bit = 1 shl day.ordinal
                        // xor flips only this day's bit, so a second tap removes the day again and
                        // the other days keep their bits.
                        FilterChip(
                            selected = days.intValue and bit != 0,
                            onClick = { days.intValue = days.intValue xor bit },
                            label = { Text(day.getDisplayName(TextStyle.SHORT, Locale.getDefault())) }
                        )
                    }
                }
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Friday, Saturday and Sunday use bits 16, 32 and 64, toggled the same way as
                    // the row above.
                    DayOfWeek.values().drop(4).forEach { day ->
                        val bit = 1 shl day.ordinal
                        FilterChip(
                            selected = days.intValue and bit != 0,
                            onClick = { days.intValue = days.intValue xor bit },
                            label = { Text(day.getDisplayName(TextStyle.SHORT, Locale.getDefault())) }
                        )
                    }
                }
                // An empty mask means no weekday is chosen, so the hint asks for a day and takes
                // the error colour. Any set bit shows the repeat hint in the muted colour instead.
                val hintRes =
                    if (days.intValue == 0) R.string.task_pick_day_hint else R.string.task_reminder_repeat_hint
                val hintColor =
                    if (days.intValue == 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant
                Text(
                    stringResource(hintRes),
                    color = hintColor,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The time row is shown in both sections.
            Text(
                stringResource(R.string.task_reminder_time),
                style = MaterialTheme.typography.labelLarge
            )
            // The preset times, then the time picker's chip, which shows a time that is no preset.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // A preset chip is selected by plain LocalTime equality, so a time that differs
                // from a preset only in seconds matches none. Each tap builds its handler from the
                // preset time and timeOfDay.
                ReminderEditor.DEFAULT_REMINDER_TIMES.forEach { time ->
                    FilterChip(
                        selected = timeOfDay.value == time,
                        onClick = TimeSelectAction(time, timeOfDay, 0) as () -> Unit,
                        label = { TimeTextContent(0, time)() }
                    )
                }
                val custom = timeOfDay.value !in ReminderEditor.DEFAULT_REMINDER_TIMES
                // custom is true for any time outside DEFAULT_REMINDER_TIMES, so this chip is
                // selected exactly when no preset chip is. Tapping it never writes timeOfDay; it
                // only sets showTimePicker to true.
                FilterChip(
                    selected = custom,
                    onClick = { showTimePicker.value = true },
                    label = ReminderTextContent(custom, 0, timeOfDay) as @Composable () -> Unit
                )
            }
        }
    }
}
