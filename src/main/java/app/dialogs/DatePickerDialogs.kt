package app.dialogs

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import app.habit.ui.DateSetHandler
import com.calrotix.app.R
import java.time.LocalDate

/** A date picker opened on [initial]; with [allowClear] it also offers to clear the date. */
fun createDatePickerDialog(context: Context, initial: LocalDate, allowClear: Boolean, listener: DateSetHandler): DatePickerDialog {
    val dialog = DatePickerDialog(context, listener, initial.year, initial.monthValue - 1, initial.dayOfMonth)
    if (allowClear) dialog.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.habit_pause_clear), listener)
    return dialog
}
