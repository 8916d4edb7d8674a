/*
 * Shows the task editor as an alert dialog whose local states mirror the typed title and note and
 * the done and pinned flags, so each edit redraws its field and reaches the caller's callback at
 * once. Save and Delete call their callbacks without arguments, so the caller must already hold
 * the edits gathered from the change callbacks. Subtask and reminder rows are drawn straight from
 * the parameters and keep no state of their own. The JvmName gives Java callers these functions on
 * a class named TaskDialogs.
 */
@file:JvmName("TaskDialogs")

package app.task.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrotix.app.R
import com.calrotix.app.domain.model.RemoteGroup
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskReminder
import java.time.LocalDate

/**
 * The editor dialog of [task] on [date]. Title and note edits, the pinned and done switches and
 * subtask ticks go to their callbacks as they happen; Save and Delete hand over through [onSave]
 * and [onDelete], and closing the dialog calls [onDismiss]. The task's [reminders] are listed by
 * time. Each of [groups] is a chip that shares the task with that group through [onShare], with
 * title, note, group id, the pin emoji and the day as arguments, as the task form's share does.
 */
@Composable
fun showTaskEditor(
    task: Task,
    date: LocalDate,
    groups: List<RemoteGroup>,
    onDismiss: () -> Unit,
    onTitleChange: (String) -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    onNoteChange: (String) -> Unit,
    reminders: List<TaskReminder>,
    onShare: (String, String?, String, String, String?) -> Unit,
    subtasks: List<Task>,
    onSubtaskToggle: (Task) -> Unit,
    onPinnedChange: (Boolean) -> Unit,
    onDoneChange: (Boolean) -> Unit = {},
) {
    // Keyed by task.id: opening another task resets the field to that task's title, while
    // recompositions for the same task keep what was typed.
    val title = remember(task.id) { mutableStateOf(task.title) }
    // A null note becomes the empty string, since the text field needs a non-null value.
    val note = remember(task.id) { mutableStateOf(task.note.orEmpty()) }
    // Starts off for every task and changes only through the switch below.
    val pinned = remember(task.id) { mutableStateOf(false) }
    val done = remember(task.id) { mutableStateOf(task.isCompleted) }
    // Tapping outside or pressing back only calls onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onSave) { Text(stringResource(R.string.save)) } },
        dismissButton = { TextButton(onClick = onDelete) { Text(stringResource(R.string.task_delete)) } },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // singleLine keeps the title to one line.
                OutlinedTextField(
                    value = title.value,
                    onValueChange = { title.value = it; onTitleChange(it) },
                    label = { Text(stringResource(R.string.task_name)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = note.value,
                    onValueChange = { note.value = it; onNoteChange(it) },
                    label = { Text(stringResource(R.string.task_note)) },
                    modifier = Modifier.fillMaxWidth(),
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The box reads the local state rather than task.isCompleted, so a tick shows
                    // at once, before the caller updates the task.
                    Checkbox(checked = done.value, onCheckedChange = { done.value = it; onDoneChange(it) })
                    Text(stringResource(R.string.common_done), Modifier.weight(1f))
                    Text(stringResource(R.string.notes_pinned))
                    Switch(checked = pinned.value, onCheckedChange = { pinned.value = it; onPinnedChange(it) })
                }
                for (subtask in subtasks) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // These boxes read subtask.isCompleted from the list passed in, so a tick
                        // shows only after the caller recomposes with an updated list; the
                        // callback gets the subtask as it was drawn.
                        Checkbox(checked = subtask.isCompleted, onCheckedChange = { onSubtaskToggle(subtask) })
                        Text(subtask.title)
                    }
                }
                // sorted() relies on TaskReminder's own ordering and leaves the passed list
                // unchanged.
                for (reminder in reminders.sorted()) {
                    // LocalTime.toString gives the ISO form, e.g. 8:30 with zero seconds prints
                    // "08:30".
                    Text(reminder.time.toString(), style = MaterialTheme.typography.bodySmall)
                }
                // The header and chip row appear only when at least one group exists.
                if (groups.isNotEmpty()) {
                    Text(stringResource(R.string.task_share_with_group), style = MaterialTheme.typography.labelMedium)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        for (group in groups) {
                            // Sends the current typed text, not the saved task: the title is
                            // trimmed, and a note that trims to nothing, such as "  ", goes as
                            // null.
                            AssistChip(
                                onClick = {
                                    onShare(title.value.trim(), note.value.trim().ifEmpty { null }, group.id, "\uD83D\uDCCC", date.toString())
                                },
                                label = { Text(group.name) },
                            )
                        }
                    }
                }
            }
        },
    )
}
