package app.taskcard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.calrotix.app.R
import com.calrotix.app.domain.model.Task
import java.time.LocalDate

/**
 * A task row of the today board: the checkbox runs [onToggle], a tap on the title runs [onEdit].
 * An overdue task shows its overdue line (with the missed occurrence's date when it is not
 * [date]) and a button that runs [onDefer]; a planned length is shown in minutes.
 */
@Composable
fun TodayTaskRow(
    task: Task,
    done: Boolean,
    onToggle: () -> Unit,
    date: LocalDate,
    overdue: Boolean,
    occurrenceDate: LocalDate?,
    durationMillis: Long?,
    onDefer: () -> Unit,
    onEdit: () -> Unit,
) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = done, onCheckedChange = { onToggle() })
        Column(Modifier.weight(1f).clickable(onClick = onEdit)) {
            Text(
                task.title,
                color = if (done) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
                textDecoration = if (done) TextDecoration.LineThrough else null,
                style = MaterialTheme.typography.bodyLarge,
            )
            if (overdue) {
                val missed = occurrenceDate?.takeIf { it != date }?.let { " · $it" } ?: ""
                Text(
                    stringResource(R.string.task_overdue) + missed,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        if (durationMillis != null) {
            Text("${durationMillis / 60_000} min", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        if (overdue && !done) {
            TextButton(onClick = onDefer) { Text(stringResource(R.string.task_tomorrow)) }
        }
    }
}
