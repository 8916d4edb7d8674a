/*
 * Opens a date picker dialog for either the start or the end date, preselecting a sensible day.
 * The set handler and the cancel listener are built from the same mode, date states and counter,
 * so they act on the same pair of dates.
 */
package app.habit.ui

import app.dialogs.createDatePickerDialog
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.time.LocalDate

class DatePickerLauncher(
    private val mode:        Int,
    private val context:     android.content.Context,
    private val allowClear:  Boolean,
    private val startDate:   MutableState<LocalDate?>,
    private val endDate:     MutableState<LocalDate?>,
    private val onPicked:    MutableIntState,
) {
    fun show() {
        // Mode 1 edits the start date. Any other mode edits the end date, falling back to the
        // start date and then to today, so the picker never opens on a null date.
        val initial = if (mode == 1) {
            startDate.value ?: LocalDate.now()
        } else {
            endDate.value ?: startDate.value ?: LocalDate.now()
        }
        val valueListener = DateSetHandler(mode, startDate, endDate, onPicked)
        val dialog = createDatePickerDialog(context, initial, allowClear, valueListener)
        dialog.setOnCancelListener(
            DateDialogCancelListener(mode, endDate, startDate, onPicked)
        )
        dialog.show()
    }
}
