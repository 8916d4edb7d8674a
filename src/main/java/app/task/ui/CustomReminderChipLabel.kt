package app.task.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Label of the custom reminder-day chip: while it is the selected one, the day the reminder fires
 * (date plus the offset in days, e.g. 3 March with -2 gives "1 Mar"); otherwise "Another day".
 */
@Composable
fun CustomReminderChipLabel(date: LocalDate, offset: MutableIntState, isSelected: Boolean) {
    Text(
        if (isSelected) date.plusDays(offset.intValue.toLong()).format(DateTimeFormatter.ofPattern("d MMM", Locale.getDefault()))
        else stringResource(R.string.task_reminder_other_day)
    )
}
