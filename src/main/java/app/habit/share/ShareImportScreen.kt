package app.habit.share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.habit.common.parseItems
import com.calrotix.app.R
import com.calrotix.app.domain.model.Task
import java.time.LocalDate

/**
 * The tasks read from shared [text] against [today], each picked by default; [onImport] gets the
 * picked ones and [onCancel] leaves without importing.
 */
@Composable
fun ShareImportScreen(today: LocalDate, onCancel: () -> Unit, onImport: (List<Task>) -> Unit, text: String) {
    val items = remember(text, today) { parseItems(text, today) }
    val picked = remember(items) { mutableStateListOf(*items.toTypedArray()) }
    Dialog(onDismissRequest = onCancel, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.note_import_as_tasks), style = MaterialTheme.typography.titleLarge)
                LazyColumn(Modifier.weight(1f)) {
                    itemsIndexed(items) { _, task ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(task in picked, { if (it) picked.add(task) else picked.remove(task) })
                            Column {
                                Text(task.title)
                                val time = listOfNotNull(
                                    task.dueTime?.toString(),
                                    task.durationMinutes?.let { stringResource(R.string.schedule_import_minutes, it.toString()) },
                                )
                                if (time.isNotEmpty()) {
                                    Text(time.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
                                }
                            }
                        }
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = onCancel) { Text(stringResource(R.string.import_cancel)) }
                    Button(onClick = { onImport(items.filter { it in picked }) }, enabled = picked.isNotEmpty()) {
                        Text(stringResource(R.string.schedule_import_confirm, picked.size))
                    }
                }
            }
        }
    }
}
