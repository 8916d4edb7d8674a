package app.task.ui

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.util.formatDateRange
import com.calrotix.app.R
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
        endDate: LocalDate,
        payload: TaskUnit,
        allDay: Boolean,
        onChange: (Int, LocalDate, LocalDate) -> Unit,
    ) {
        // The mode whose picker is open, or null.
        val picking = remember { mutableStateOf<Int?>(null) }
        FilterChip(
            selected = selection == 2,
            onClick = { picking.value = 2 },
            label = { Text(startDate.toString()) },
        )
        val rangeAllowed = payload == TaskUnit.NONE && !allDay
        if (rangeAllowed) {
            FilterChip(
                selected = selection == 4,
                onClick = { picking.value = 4 },
                label = { Text(formatDateRange(startDate, endDate)) },
            )
        }
        // The pickers work in UTC epoch millis, so dates go in and come out through UTC.
        if (picking.value == 2) {
            val state = rememberDatePickerState(initialSelectedDateMillis = utcMillis(startDate))
            DatePickerDialog(
                onDismissRequest = { picking.value = null },
                confirmButton = {
                    TextButton(onClick = {
                        state.selectedDateMillis?.let { millis ->
                            val day = utcDate(millis)
                            onChange(2, day, day)
                        }
                        picking.value = null
                    }) { Text(stringResource(R.string.save)) }
                },
                dismissButton = { TextButton(onClick = { picking.value = null }) { Text(stringResource(R.string.cancel)) } },
            ) { DatePicker(state) }
        } else if (picking.value == 4 && rangeAllowed) {
            val state = rememberDateRangePickerState(
                initialSelectedStartDateMillis = utcMillis(startDate),
                initialSelectedEndDateMillis = utcMillis(endDate),
            )
            DatePickerDialog(
                onDismissRequest = { picking.value = null },
                confirmButton = {
                    TextButton(onClick = {
                        val start = state.selectedStartDateMillis
                        val end = state.selectedEndDateMillis
                        // A range with no end yet is not taken.
                        if (start != null && end != null) onChange(4, utcDate(start), utcDate(end))
                        picking.value = null
                    }) { Text(stringResource(R.string.save)) }
                },
                dismissButton = { TextButton(onClick = { picking.value = null }) { Text(stringResource(R.string.cancel)) } },
            ) { DateRangePicker(state) }
        }
    }

    private fun utcMillis(date: LocalDate): Long = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    private fun utcDate(millis: Long): LocalDate = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
}
