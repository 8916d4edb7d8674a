/*
 * Picks the label for a task's date: the range from date to referenceDate when dateMode is 4, a
 * reference date exists and the filter is NONE; otherwise a short date, or a pick-date prompt when
 * hasDate is false.
 */
package app.task.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.util.formatDateRange
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
internal fun DateTextComposable(
    dateMode: Int,
    referenceDate: LocalDate?,
    dateFilter: TaskUnit,
    date: LocalDate,
    hasDate: Boolean,
) {
    val text =
        if (dateMode == 4 && referenceDate != null && dateFilter == TaskUnit.NONE) {
            formatDateRange(date, referenceDate)
        } else {
            if (hasDate) {
                // With no year or padding, 5 March shows as "5 Mar" in an English locale.
                val formatter = DateTimeFormatter.ofPattern("d MMM", Locale.getDefault())
                date.format(formatter)
            } else {
                stringResource(R.string.task_pick_date)
            }
        }
    Text(text)
}
