package app.habit.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.DatePicker
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.time.LocalDate

/**
 * Takes the date picked by [DatePickerLauncher] to [DateSelectListener]: mode 1 sets the start date
 * and moves the picker state [onPicked] on to step 2 for the end date; other modes set the end date
 * and end the picking (0); the end never lands before the start. Clearing the start clears the end too, so an end never stays set without a start.
 */
class DateSetHandler(
    private val mode: Int,
    private val startDate: MutableState<LocalDate?>,
    private val endDate: MutableState<LocalDate?>,
    private val onPicked: MutableIntState,
) : DatePickerDialog.OnDateSetListener, DialogInterface.OnClickListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        DateSelectListener(mode, startDate, endDate, onPicked).invoke(LocalDate.of(year, month + 1, dayOfMonth))
    }

    /** The clear button. */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (mode == 1) startDate.value = null
        endDate.value = null
        onPicked.intValue = 0
    }
}
