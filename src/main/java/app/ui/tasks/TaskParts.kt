@file:JvmMultifileClass
@file:JvmName("TaskComposablesKt")

package app.ui.tasks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.calrotix.app.R
import com.calrotix.app.domain.model.ShareScope
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.transfer.decodeTasks

/** One sharing setting: [label] above a chip per scope, [scope] selected; a tap hands the scope to [onSelect]. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ShareScopePicker(label: String, scope: ShareScope, onSelect: (ShareScope) -> Unit) {
    Column {
        Text(label)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (option in ShareScope.entries) {
                FilterChip(scope == option, { onSelect(option) }, {
                    Text(
                        stringResource(
                            when (option) {
                                ShareScope.NOBODY -> R.string.share_scope_nobody
                                ShareScope.SUMMARY_ONLY -> R.string.share_scope_summary
                                ShareScope.FULL -> R.string.share_scope_full
                            }
                        )
                    )
                })
            }
        }
    }
}

/** A task row: its title and, when it has [subtasks], how many of them are done. A tap runs [onClick]. */
@Composable
fun TaskItem(task: Task, subtasks: List<Task>, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            task.title,
            Modifier.weight(1f),
            textDecoration = if (task.isCompleted) TextDecoration.LineThrough else null,
        )
        if (subtasks.isNotEmpty()) {
            Text("${subtasks.count { it.isCompleted }}/${subtasks.size}", style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** The tasks about to be imported, listed by title; [onConfirm] imports them and [onDismiss] leaves. */
@Composable
fun ItemListDialog(items: List<Task>, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.note_import_as_tasks)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                for (task in items) Text(task.title)
            }
        },
        confirmButton = { TextButton(onClick = onConfirm, enabled = items.isNotEmpty()) { Text(stringResource(R.string.import_confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.import_cancel)) } },
    )
}

/** A task just marked done, struck through, with an undo button that runs [onUndo]. */
@Composable
fun TaskDoneMessage(task: Task, onUndo: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(task.title, Modifier.weight(1f), textDecoration = TextDecoration.LineThrough)
        TextButton(onClick = onUndo) { Text(stringResource(R.string.common_undo)) }
    }
}

/**
 * A task share link's payload: its tasks listed for import, or a note that it holds none. Adding
 * hands the tasks to [onImport]; either way the payload is then consumed through [onConsumed].
 * Nothing shows while [payload] is null.
 */
@Composable
fun ImportTaskPacket(payload: String?, onConsumed: () -> Unit, onImport: (List<Task>) -> Unit) {
    if (payload == null) return
    // Keyed on payload, so decoding and the fresh ids happen once per payload.
    val tasks = remember(payload) { decodeTasks(payload) }
    if (tasks != null) {
        ItemListDialog(tasks, onConsumed) {
            onImport(tasks)
            onConsumed()
        }
    } else {
        AlertDialog(
            onDismissRequest = onConsumed,
            text = { Text(stringResource(R.string.share_error_unreadable)) },
            confirmButton = { TextButton(onClick = onConsumed) { Text(stringResource(R.string.common_ok)) } },
        )
    }
}
