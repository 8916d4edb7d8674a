package app.task.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.dialog.NumberInputDialog
import com.calrotix.app.R

/** Asks for a reminder offset in minutes before the task's start, up to one week. */
@Composable
fun CustomReminderOffsetDialog(onDismiss: () -> Unit, onConfirm: (Int) -> Unit) {
    NumberInputDialog(
        stringResource(R.string.task_rem_custom_title),
        stringResource(R.string.task_rem_custom_minutes),
        15,
        1..10080,
        onDismiss,
        onConfirm,
    )
}
