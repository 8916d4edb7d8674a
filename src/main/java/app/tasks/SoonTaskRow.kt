package app.tasks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calrotix.app.domain.model.Task

/**
 * A row of the upcoming ("soon") list: a checkbox that runs [onAction], the title, and the due
 * label at the end; a tap on the row runs [onClick].
 */
@Composable
fun SoonTaskRow(task: Task, dueLabel: String, onClick: () -> Unit, onAction: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = false, onCheckedChange = { onAction() })
        Text(task.title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Text(dueLabel, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
}
