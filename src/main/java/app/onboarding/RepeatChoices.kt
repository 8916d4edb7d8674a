package app.onboarding

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.pluralStringResource
import app.task.ui.TaskUnit
import com.calrotix.app.R

/**
 * One chip per repeat unit (NONE has its own choice elsewhere). [unitState] holds the selected
 * TaskUnit and a tap stores the chip's unit there; [count] is the interval, which picks the plural
 * form of each label ("every day" for 1, "every 3 days" for 3).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun RepeatChoices(unitState: MutableState<*>, count: Int) {
    val state = unitState as MutableState<TaskUnit>
    for (unit in TaskUnit.entries) {
        val plural = when (unit) {
            TaskUnit.NONE -> continue
            TaskUnit.DAY -> R.plurals.task_every_day
            TaskUnit.WEEK -> R.plurals.task_every_week
            TaskUnit.MONTH -> R.plurals.task_every_month
            TaskUnit.YEAR -> R.plurals.task_every_year
        }
        FilterChip(
            selected = state.value == unit,
            onClick = { state.value = unit },
            label = { Text(pluralStringResource(plural, count, count)) },
        )
    }
}
