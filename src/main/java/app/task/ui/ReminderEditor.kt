/*
 * A Compose dialog for creating or editing one task reminder in one of two modes: weekly on chosen
 * weekdays, or a day offset from the task's due date. ReminderSheet keeps the draft in remembered
 * state, seeded from the existing reminder or from its arguments. The nested number, date and
 * platform time pickers write back into that same state. Only the save button turns the draft into
 * a TaskReminder handed to onSave. formatTime, describeReminder and weekdayLabels produce the
 * texts, and weekday label index i matches bit i of the mask, so the chips and the summaries read
 * the same bits.
 */
package app.task.ui

import android.app.TimePickerDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.dialog.NumberInputDialog
import com.calrotix.app.R
import com.calrotix.app.domain.model.TaskReminder
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

object ReminderEditor {
    val DEFAULT_REMINDER_TIMES = listOf(
        LocalTime.of(9, 0), LocalTime.of(12, 0), LocalTime.of(18, 0), LocalTime.of(21, 0)
    )

    /**
     * Passing a null reminder starts a new draft. Save only calls onSave and Cancel only calls
     * onDismiss, so closing the dialog is left to those callbacks. Without a due date, the mode
     * row and the offset controls are not shown.
     */
    @OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
    @Composable
    fun ReminderSheet(
        reminder: TaskReminder?,
        date: LocalDate?,
        dayOffset: Int,
        time: LocalTime,
        onDismiss: () -> Unit,
        onSave: (TaskReminder) -> Unit,
        repeatEnabled: Boolean = false,
    ) {
        // An existing reminder keeps its mode; a new one starts weekly only when there is no due
        // date to count from.
        var isWeekly by remember { mutableStateOf(reminder?.isWeekly ?: (date == null)) }
        // Offset relative to the due date; negative values mean days before it
        var remindDaysBefore by remember {
            // Weekly reminders are saved with offset 0, so the offset is read only from a due-date
            // reminder.
            mutableIntStateOf(reminder?.takeIf { !it.isWeekly }?.dayOffset ?: 0)
        }
        // Bit 0 = Monday ... bit 6 = Sunday; defaults to today's weekday
        var weekDays by remember {
            // A stored mask of 0 counts as unset. Example: on a Wednesday, dayOfWeek.value is 3,
            // which gives 1 shl 2 = 4.
            mutableIntStateOf(reminder?.weekDays?.takeIf { it != 0 } ?: (1 shl (LocalDate.now().dayOfWeek.value - 1)))
        }
        // The saved reminder's time wins over the time argument.
        var selectedTime by remember { mutableStateOf(reminder?.time ?: time) }
        var showCustomDays by remember { mutableStateOf(false) }
        var showDatePicker by remember { mutableStateOf(false) }
        var showTimePicker by remember { mutableStateOf(false) }

        if (showCustomDays) {
            // The dialog edits a positive count of days while the state stores it negated: an
            // offset of -3 opens at 3, an offset of 0 opens at 1, and entering 5 stores -5.
            // Accepted values are 1 to 3660.
            NumberInputDialog(
                stringResource(R.string.reminder_custom_days_before),
                stringResource(R.string.reminder_custom_days_before),
                (-remindDaysBefore).coerceAtLeast(1),
                1..3660,
                { showCustomDays = false },
            ) { days ->
                remindDaysBefore = -days
                showCustomDays = false
            }
        }

        // Save builds a reminder for the current mode only. Weekly mode saves dayOffset 0 with the
        // mask, and due-date mode saves the offset with weekDays 0. Save is disabled while weekly
        // mode has no day selected, so this dialog never saves a weekly reminder with an empty
        // mask.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                FilledTonalButton(
                    enabled = !isWeekly || weekDays != 0,
                    onClick = {
                        onSave(
                            if (isWeekly) TaskReminder(time = selectedTime, dayOffset = 0, weekDays = weekDays)
                            else TaskReminder(time = selectedTime, dayOffset = remindDaysBefore, weekDays = 0)
                        )
                    },
                ) {
                    Text(stringResource(R.string.save))
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
            },
            title = {
                Text(stringResource(R.string.reminder))
            },
            text = {
                Column {
                    // The note is shown only when the caller reports that the task repeats.
                    if (repeatEnabled) {
                        Surface(
                            color = MaterialTheme.colorScheme.tertiaryContainer,
                            shape = RoundedCornerShape(12.dp),
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Text(
                                stringResource(R.string.reminder_repeat_note),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onTertiaryContainer,
                                modifier = Modifier.padding(12.dp),
                            )
                        }
                        Spacer(Modifier.height(12.dp))
                    }

                    // The mode row appears only with a due date; otherwise isWeekly keeps its
                    // initial value.
                    if (date != null) {
                        Text(stringResource(R.string.`when`), style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        Spacer(Modifier.height(8.dp))
                        SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
                            SegmentedButton(selected = isWeekly, onClick = { isWeekly = true }, shape = SegmentedButtonDefaults.itemShape(0, 2), icon = {}, label = { Text(stringResource(R.string.each_day)) })
                            SegmentedButton(selected = !isWeekly, onClick = { isWeekly = false }, shape = SegmentedButtonDefaults.itemShape(1, 2), icon = {}, label = { Text(stringResource(R.string.on_due_date)) })
                        }
                        Spacer(Modifier.height(14.dp))
                    }

                    // The offset controls need the due date to compute the fire date.
                    if (!isWeekly && date != null) {
                        Text(stringResource(R.string.notify_days_before_due), style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        Spacer(Modifier.height(8.dp))
                        FlowRow(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            FilterChip(
                                selected = remindDaysBefore == 0,
                                onClick = { remindDaysBefore = 0 },
                                label = { Text(stringResource(R.string.reminder_on_the_day)) },
                            )
                            // This chip is selected for any negative offset; tapping it opens the
                            // number dialog above rather than changing the offset directly.
                            FilterChip(
                                selected = remindDaysBefore < 0,
                                onClick = { showCustomDays = true },
                                label = { Text(stringResource(R.string.reminder_custom_days_before)) },
                            )
                            // Shows the resulting fire date and opens the date picker. Example:
                            // due May 10 with offset -3 shows May 7.
                            AssistChip(
                                onClick = { showDatePicker = true },
                                label = { Text(date.plusDays(remindDaysBefore.toLong()).format(DateTimeFormatter.ofPattern("MMM d"))) },
                            )
                        }
                        // The days-before string receives the count as a positive number, so an
                        // offset of -3 is shown as 3.
                        Text(
                            text = if (remindDaysBefore == 0) stringResource(R.string.reminder_on_the_day)
                            else stringResource(R.string.reminder_days_before, -remindDaysBefore),
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.outline,
                            modifier = Modifier.padding(top = 4.dp),
                        )
                        Spacer(Modifier.height(14.dp))
                    }

                    if (isWeekly) {
                        Text(stringResource(R.string.days), style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        Spacer(Modifier.height(8.dp))
                        FlowRow(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            // Chip i toggles bit i with xor. Example: mask 0b0101 (Monday,
                            // Wednesday) with Tuesday (bit 1) tapped becomes 0b0111.
                            weekdayLabels().forEachIndexed { i, label ->
                                val bit = 1 shl i
                                val on = weekDays and bit != 0
                                FilterChip(
                                    selected = on,
                                    onClick = { weekDays = weekDays xor bit },
                                    label = { Text(label) },
                                )
                            }
                        }
                        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            // Presets replace the whole mask: 127 sets all seven bits, 0b11111
                            // (31) is Monday to Friday, and 0b1100000 (96) is Saturday and Sunday.
                            // describeReminder gives these three values their own names.
                            AssistChip(onClick = { weekDays = 127 }, label = { Text(stringResource(R.string.preset_all)) })
                            AssistChip(onClick = { weekDays = 0b11111 }, label = { Text(stringResource(R.string.preset_weekdays)) })
                            AssistChip(onClick = { weekDays = 0b1100000 }, label = { Text(stringResource(R.string.preset_weekend)) })
                        }
                        Spacer(Modifier.height(14.dp))
                    }

                    OutlinedButton(
                        onClick = { showTimePicker = true },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(formatTime(selectedTime))
                    }
                    if (!isWeekly && date != null) {
                        // This is the same date the offset chip shows, computed from the unsaved
                        // draft.
                        val fireDate = date.plusDays(remindDaysBefore.toLong())
                        Text(
                            stringResource(R.string.reminder_fires_on_date, fireDate.format(java.time.format.DateTimeFormatter.ofPattern("MMM d"))),
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.outline,
                            modifier = Modifier.padding(top = 4.dp),
                        )
                    }
                }
            },
        )

        if (showDatePicker && date != null) {
            // The picker works in UTC epoch milliseconds. The fire date is encoded at UTC midnight
            // here and decoded with UTC on save, which keeps the calendar day from shifting with
            // the device zone.
            val datePickerInitialDate = date.plusDays(remindDaysBefore.toLong()).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            val datePickerState = rememberDatePickerState(initialSelectedDateMillis = datePickerInitialDate)
            DatePickerDialog(
                onDismissRequest = { showDatePicker = false },
                confirmButton = {
                    TextButton(onClick = {
                        showDatePicker = false
                        datePickerState.selectedDateMillis?.let { ms ->
                            val picked = java.time.Instant.ofEpochMilli(ms).atZone(java.time.ZoneOffset.UTC).toLocalDate()
                            // A picked date replaces the offset only while the offset is below 1.
                            // The new offset is the signed day count from the due date to the
                            // picked date: due May 10 and picked May 7 gives -3, and a later date
                            // gives a positive offset.
                            if (remindDaysBefore < 1) {
                                remindDaysBefore = java.time.temporal.ChronoUnit.DAYS.between(date, picked).toInt()
                            }
                        }
                    }) { Text(stringResource(R.string.save)) }
                },
                dismissButton = {
                    TextButton(onClick = { showDatePicker = false }) {
                        Text(stringResource(R.string.cancel))
                    }
                },
            ) {
                DatePicker(state = datePickerState)
            }
        }

        if (showTimePicker) {
            val context = LocalContext.current
            // The platform dialog is shown once from an effect, and the flag is cleared as soon as
            // the non-blocking show() returns, without waiting for the user. The listener later
            // writes the chosen 24-hour time into selectedTime. Clearing the flag lets the next
            // tap start a fresh effect.
            LaunchedEffect(Unit) {
                TimePickerDialog(
                    context,
                    { _, hour, minute -> selectedTime = LocalTime.of(hour, minute) },
                    selectedTime.hour,
                    selectedTime.minute,
                    true,
                ).show()
                showTimePicker = false
            }
        }
    }

    /**
     * Drops seconds and nanoseconds so that LocalTime.toString yields HH:mm; for example, 09:05:30
     * becomes "09:05".
     */
    fun formatTime(time: LocalTime): String = time.withSecond(0).withNano(0).toString()

    /**
     * Builds a one-line summary. Weekly reminders show a day label and the time, using the preset
     * names for masks 127, 31 and 96; any other mask lists the labels of its set bits in
     * Monday-first order, so mask 5 joins the Monday and Wednesday labels with a comma. Offset 0
     * shows the time alone. Other offsets show the date from r.dateFor when a due date is known,
     * or else the raw offset through a format string.
     */
    @Composable
    fun describeReminder(r: TaskReminder, dueDate: LocalDate?): String {
        val timeStr = formatTime(r.time)
        return when {
            r.isWeekly -> {
                val daysLabel = when (r.weekDays) {
                    127 -> stringResource(R.string.task_reminder_every_day)
                    31 -> stringResource(R.string.task_reminder_weekdays)
                    96 -> stringResource(R.string.task_reminder_weekend)
                    else -> weekdayLabels().filterIndexed { i, _ -> r.weekDays and (1 shl i) != 0 }.joinToString(", ")
                }
                "$daysLabel · $timeStr"
            }
            r.dayOffset == 0 -> timeStr
            else -> when {
                dueDate != null -> {
                    val fireDate = r.dateFor(dueDate)
                    val fmt = DateTimeFormatter.ofPattern("d MMM", Locale.getDefault())
                    "${fireDate.format(fmt)}, $timeStr"
                }
                else -> stringResource(R.string.task_reminder_day_offset, r.dayOffset, timeStr)
            }
        }
    }

    /**
     * This is Composable because it reads string resources. The Monday-to-Sunday order is what
     * ties index i to mask bit i in the chips and in describeReminder.
     */
    @Composable
    fun weekdayLabels(): List<String> = listOf(
        stringResource(R.string.wd_mon), stringResource(R.string.wd_tue),
        stringResource(R.string.wd_wed), stringResource(R.string.wd_thu),
        stringResource(R.string.wd_fri), stringResource(R.string.wd_sat),
        stringResource(R.string.wd_sun),
    )
}
