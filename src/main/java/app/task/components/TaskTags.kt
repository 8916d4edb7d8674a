package app.task.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskType

/**
 * The small labels of a task row: the amount against its target (with the unit) for amount
 * tasks, and the planned length in minutes. A task with neither shows nothing.
 */
@Composable
fun TaskTags(task: Task, modifier: Modifier = Modifier) {
    val tags = buildList {
        if (task.type == TaskType.ACCUMULATE || task.type == TaskType.DEBT) {
            add("${task.currentProgressAmount}/${task.effectiveTarget}" + (task.unit?.let { " $it" } ?: ""))
        }
        task.durationMinutes?.let { add("$it min") }
    }
    if (tags.isEmpty()) return
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        tags.forEach {
            Text(
                it,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
