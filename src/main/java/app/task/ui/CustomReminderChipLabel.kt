package app.task.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import java.time.LocalDate

/**
 * Label of the custom reminder-day chip: while it is the selected one, the day the reminder fires
 * (date plus the offset in days, e.g. 3 March with -2 gives "1 Mar"); otherwise "Another day".
 * The first commit's [PlannerContentLambda] date kind draws it; it reads the offset as a long.
 */
@Composable
fun CustomReminderChipLabel(date: LocalDate, offset: MutableIntState, isSelected: Boolean) {
    val days = remember(offset.intValue) { mutableLongStateOf(offset.intValue.toLong()) }
    PlannerContentLambda(0, date, days, isSelected)()
}
