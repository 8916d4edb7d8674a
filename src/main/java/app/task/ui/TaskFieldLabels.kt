package app.task.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/** Field labels of the task sheet's dialogs. */
object TaskFieldLabels {
    /** The repeat interval field: "every N" units. */
    val intervalLabel: @Composable () -> Unit = { Text(stringResource(R.string.task_repeat_every)) }
}
