package app.task.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/** Pieces of the task form shared by its chip rows and its submit action. */
object TaskFormUtils {
    /** The form's share-with-group flag: a shared task goes to the group, not to the task list. */
    @JvmStatic
    fun isAllDayState(state: MutableState<*>): Boolean = state.value as Boolean

    /**
     * The picked-date chips of the due-date row: mode 2 is a picked day, and a one-off task that
     * is not shared also gets mode 4, a date range. Each chip opens its picker, and a confirmed
     * pick hands mode, start and end to onChange together.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showDueDatePicker(
        selection: Int,
        startDate: LocalDate,
        endDate: LocalDate?,
        payload: TaskUnit,
        allDay: Boolean,
        onChange: (Int, LocalDate, LocalDate?) -> Unit,
    ) {
        val pickingDay = remember { mutableStateOf(false) }
        val pickingRange = remember { mutableStateOf(false) }
        FilterChip(
            selected = selection == 2,
            onClick = { pickingDay.value = true },
            label = { DateTextComposable(2, null, payload, startDate, selection == 2) },
        )
        val rangeAllowed = payload == TaskUnit.NONE && !allDay
        if (rangeAllowed) {
            FilterChip(
                selected = selection == 4,
                onClick = { pickingRange.value = true },
                label = { DateTextComposable(4, endDate ?: startDate, payload, startDate, true) },
            )
        }
        // The pickers work in UTC epoch millis, so dates go in and come out through UTC.
        if (pickingDay.value) {
            val state = rememberDatePickerState(initialSelectedDateMillis = utcMillis(startDate))
            DatePickerDialog(
                onDismissRequest = { pickingDay.value = false },
                confirmButton = ScheduleSectionContent(state, { day: LocalDate -> onChange(2, day, endDate) }, pickingDay, 0) as @Composable () -> Unit,
                dismissButton = { TextButton(onClick = { pickingDay.value = false }) { (PreferenceKeys.cancelButtonFifteen as ComposableLambda).invoke(this, currentComposer, 0) } },
                content = DatePickerContent2(state, 0) as @Composable ColumnScope.() -> Unit,
            )
        } else if (pickingRange.value && rangeAllowed) {
            val state = rememberDateRangePickerState(
                initialSelectedStartDateMillis = utcMillis(startDate),
                initialSelectedEndDateMillis = utcMillis(endDate ?: startDate),
            )
            DatePickerDialog(
                onDismissRequest = { pickingRange.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        val start = state.selectedStartDateMillis
                        val end = state.selectedEndDateMillis
                        // A range with no end yet is not taken.
                        if (start != null && end != null) onChange(4, utcDate(start), utcDate(end))
                        pickingRange.value = false
                    }) { (PreferenceKeys.doneButtonEighteen as ComposableLambda).invoke(this, currentComposer, 0) }
                },
                dismissButton = { TextButton(onClick = { pickingRange.value = false }) { (PreferenceKeys.cancelButtonNineteen as ComposableLambda).invoke(this, currentComposer, 0) } },
            ) { DateRangePicker(state, title = PreferenceKeys.dueRangeHintSlot as @Composable () -> Unit) }
        }
    }

    private fun utcMillis(date: LocalDate): Long = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    private fun utcDate(millis: Long): LocalDate = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
}
