/*
 * Turns the date picked in an Android date-picker dialog into a LocalDate for a callback.
 */
package app.schedule

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.time.LocalDate

class DatePickerListener(private val callback: (LocalDate) -> Unit) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        // DatePicker months start at 0, so March arrives as 2.
        callback(LocalDate.of(year, month + 1, day))
    }
}
