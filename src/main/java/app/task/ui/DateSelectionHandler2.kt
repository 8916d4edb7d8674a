/*
 * Confirms a date picker choice: when invoked, it turns the picker's selected epoch millis into a
 * UTC LocalDate, passes it to onDateSelected, and then closes the picker by clearing
 * showDatePicker.
 */
package app.task.ui

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

@OptIn(ExperimentalMaterial3Api::class)
class DateSelectionHandler2(
    private val datePickerState: DatePickerState,
    private val onDateSelected: (LocalDate) -> Unit,
    private val showDatePicker: MutableState<Boolean>,
) : () -> Unit {
    // The schedule section's kinds (0 and 1) build the same handler.
    constructor(datePickerState: DatePickerState, onDateSelected: (LocalDate) -> Unit, showDatePicker: MutableState<Boolean>, kind: Int) : this(datePickerState, onDateSelected, showDatePicker)

    override fun invoke() {
        // With no selection the callback is skipped, yet the picker still closes; UTC keeps the
        // calendar day the picker reports.
        datePickerState.selectedDateMillis?.let { millis ->
            onDateSelected(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate())
        }

        showDatePicker.value = false
    }
}
