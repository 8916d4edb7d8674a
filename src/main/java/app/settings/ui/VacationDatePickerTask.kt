/*
 * Shows a platform date picker for the end of a vacation. Picking a day saves a vacation from
 * today to that day through setVacation, and both picking and cancelling set showState back to
 * false. Months are passed to the dialog zero-based, so the month value is reduced by one.
 */
package app.settings.ui

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.runtime.MutableState
import app.schedule.DatePickerListener
import com.calrotix.app.domain.model.AppSettings
import java.time.LocalDate
import java.util.Calendar

internal class VacationDatePickerTask(
    private val context: Context,
    private val settingsState: MutableState<AppSettings>,
    private val viewModel: SettingsViewModel,
    private val showState: MutableState<Boolean>
) {
    fun show() {
        // The picker opens a week ahead, e.g. on the 15th when today is the 8th.
        val base = LocalDate.now().plusDays(7)
        // The calendar's week starts on Monday or Sunday according to the user's setting.
        val picker: DatePickerDialog = createDatePickerDialog(context, base, settingsState.value.weekStartMonday) {
            vac -> viewModel.setVacation(vac.first, vac.second)
                showState.value = false
        }
        // The earliest selectable moment is 24 hours from now, so today cannot be chosen as the
        // end day.
        picker.datePicker.minDate = System.currentTimeMillis() + 24L * 60 * 60 * 1000
        picker.setOnCancelListener { showState.value = false }
        picker.show()
    }
}

// A date picker opened on [base]; the picked day ends a vacation that starts today.
private fun createDatePickerDialog(
    context: Context,
    base: LocalDate,
    weekStartMonday: Boolean,
    onPicked: (Pair<LocalDate, LocalDate>) -> Unit,
): DatePickerDialog =
    DatePickerDialog(context, DatePickerListener { onPicked(LocalDate.now() to it) }, base.year, base.monthValue - 1, base.dayOfMonth)
        .apply { datePicker.firstDayOfWeek = if (weekStartMonday) Calendar.MONDAY else Calendar.SUNDAY }
