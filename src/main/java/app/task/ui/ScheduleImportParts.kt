package app.task.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material3.AssistChip
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.calrotix.app.R
import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.Task
import java.time.LocalDate

// Pieces of the schedule import sheet (ScheduleImportSheet).

/** Placeholder of the empty import field: a short example of the format. */
@Composable
fun ImportPlaceholder() {
    Text(stringResource(R.string.schedule_import_placeholder))
}

/**
 * Trailing paste button of the import field: the clipboard text replaces the field, with the
 * cursor at its end, and [pasteState] records that a paste happened. An empty clipboard changes
 * nothing.
 */
@Composable
fun PasteIconButton(clipboardManager: ClipboardManager, pasteState: MutableState<Boolean>, inputText: MutableState<TextFieldValue>) {
    IconButton(onClick = {
        val pasted = clipboardManager.getText()?.text
        if (pasted != null) {
            inputText.value = TextFieldValue(pasted, TextRange(pasted.length))
            pasteState.value = true
        }
    }) {
        Icon(Icons.Filled.ContentPaste, contentDescription = stringResource(R.string.schedule_import_paste))
    }
}

/** One example chip, captioned with the example's first line; a tap hands the whole example on. */
@Composable
fun SampleChip(sample: String, onSampleClick: (String) -> Unit) {
    AssistChip(
        onClick = { onSampleClick(sample) },
        label = { Text(sample.lineSequence().first(), maxLines = 1, overflow = TextOverflow.Ellipsis) },
    )
}

/** Durations offered for imported events that have none, in minutes. */
private val importDurations = listOf(45, 60, 90, 120)

/**
 * The shared duration of imported events without one: [durationUnit] 0 means none, 1 means
 * [durationValue] minutes.
 */
@Composable
fun DurationChips(durationValue: MutableState<Int>, durationUnit: MutableState<Int>) {
    FilterChip(
        selected = durationUnit.value == 0,
        onClick = { durationUnit.value = 0 },
        label = { Text(stringResource(R.string.schedule_import_no_duration)) },
    )
    for (minutes in importDurations) {
        FilterChip(
            selected = durationUnit.value == 1 && durationValue.value == minutes,
            onClick = {
                durationValue.value = minutes
                durationUnit.value = 1
            },
            label = { Text(stringResource(R.string.schedule_import_minutes, minutes)) },
        )
    }
}

/** Which weeks weekday events repeat in, by RepeatMode ordinal: every week, odd, even, this week only. */
@Composable
fun ParityChips(paritySelection: MutableState<Int>) {
    val labels = listOf(
        R.string.schedule_import_every_week,
        R.string.task_week_odd,
        R.string.task_week_even,
        R.string.schedule_import_this_week,
    )
    labels.forEachIndexed { index, label ->
        FilterChip(
            selected = paritySelection.value == index,
            onClick = { paritySelection.value = index },
            label = { Text(stringResource(label)) },
        )
    }
}

/** The preview list: one row per task, keyed by [keys] in the same order, with its date, time and duration. */
fun LazyListScope.importPreviewItems(tasks: List<Task>, keys: List<String>) {
    items(tasks.size, key = { index -> keys[index] }) { index ->
        val task = tasks[index]
        Column(Modifier.fillMaxWidth().padding(vertical = 3.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(task.title, style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            val details = listOfNotNull(
                task.dueDate?.toString(),
                task.dueTime?.toString(),
                task.durationMinutes?.let { stringResource(R.string.schedule_import_minutes, it) },
            )
            if (details.isNotEmpty()) {
                Text(
                    details.joinToString(" · "),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * The preview tasks as they are imported: an undated task starts on [startDate], and a weekly task
 * follows [parity] (RepeatMode ordinal): 0 every week, 1 odd and 2 even weeks, 3 this week only,
 * which keeps its one date and drops the repeat.
 */
fun withStartDate(tasks: List<Task>, startDate: LocalDate, parity: Int): List<Task> = tasks.map { task ->
    val dated = if (task.dueDate == null) task.copy(dueDate = startDate) else task
    val rule = dated.recurrence
    if (rule is Recurrence.Weekly) {
        when (parity) {
            1, 2 -> dated.copy(recurrence = Recurrence.BiWeekly(rule.daysMask, parity == 2))
            3 -> dated.copy(recurrence = Recurrence.None)
            else -> dated
        }
    } else {
        dated
    }
}
