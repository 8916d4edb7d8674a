package app.task.ui

import app.ui.compose.DateMillisSource
import androidx.compose.runtime.MutableState
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

class DateSelectionHandler2(
    private val datePickerState: DateMillisSource,
    private val onDateSelected: (LocalDate) -> Unit,
    private val showDatePicker: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // The millis are converted in UTC, not the device zone. With no selection the callback is
        // skipped.
        datePickerState.value()?.let { millis ->
            onDateSelected(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate())
        }

        // The picker closes whether or not a date was chosen.
        showDatePicker.value = false
    }
}
