package app.task.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.habit.ui.StartTimePickerEffect
import app.ui.dialog.NumberInputDialog
import com.calrotix.app.R
import com.calrotix.app.domain.model.TaskReminder
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset

/**
 * The reminder dialog of a task (or, with [isHabit], of a habit, which has the single-day mode
 * only): one day counted from [date] (up to the last of [spanDays]) or chosen weekdays, and a time,
 * starting from [reminder] when one is edited or [time]. Done hands the reminder to [onSave]; it
 * stays off while the weekday mode has no day.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReminderDialog(
    reminder: TaskReminder?,
    date: LocalDate?,
    spanDays: Int,
    time: LocalTime,
    onDismiss: () -> Unit,
    onSave: (TaskReminder) -> Unit,
    isHabit: Boolean = false,
) {
    // Weekly is the default without a date, since the single-day mode counts from the date.
    val weekly = remember { mutableStateOf(!isHabit && (reminder?.isWeekly ?: (date == null))) }
    val daysBefore = remember { mutableIntStateOf(reminder?.takeIf { !it.isWeekly }?.dayOffset ?: 0) }
    // Bit 0 is Monday; a new reminder starts on today's weekday.
    val weekdays = remember { mutableIntStateOf(reminder?.weekDays?.takeIf { it != 0 } ?: (1 shl (LocalDate.now().dayOfWeek.value - 1))) }
    val at = remember { mutableStateOf(reminder?.time ?: time) }
    val datePicker = remember { mutableStateOf(false) }
    val daysDialog = remember { mutableStateOf(false) }
    val timePicker = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = DateSheetContent(date, onSave, weekly, weekdays, at, daysBefore) as @Composable () -> Unit,
        dismissButton = { TextButton(onClick = onDismiss) { (StatsPeriod.cancelButtonFour as ComposableLambda).invoke(this, currentComposer, 0) } },
        title = StatsPeriod.reminderDialogTitle as @Composable () -> Unit,
        text = { ReminderSettingsContent(date, weekly, isHabit, spanDays, daysBefore, datePicker, daysDialog, weekdays, at, timePicker)() },
    )
    if (datePicker.value && date != null) {
        val state = rememberDatePickerState(date.plusDays(daysBefore.intValue.toLong()).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        DatePickerDialog(
            onDismissRequest = { datePicker.value = false },
            confirmButton = DatePickerContent(state, date, at, daysBefore, datePicker) as @Composable () -> Unit,
            dismissButton = { TextButton(onClick = { datePicker.value = false }) { (StatsPeriod.cancelButtonSix as ComposableLambda).invoke(this, currentComposer, 0) } },
            content = DatePickerContent2(state, 0) as @Composable ColumnScope.() -> Unit,
        )
    }
    // The dialog asks for a positive count of days before, stored negated.
    if (daysDialog.value) {
        NumberInputDialog(
            stringResource(R.string.reminder_custom_days_before),
            stringResource(R.string.reminder_custom_days_before),
            (-daysBefore.intValue).coerceAtLeast(1),
            1..3660,
            { daysDialog.value = false },
        ) { days ->
            daysBefore.intValue = -days
            daysDialog.value = false
        }
    }
    if (timePicker.value) {
        val context = LocalContext.current
        LaunchedEffect(Unit, StartTimePickerEffect(context, at.value, at, timePicker, null) as suspend CoroutineScope.() -> Unit)
    }
}
