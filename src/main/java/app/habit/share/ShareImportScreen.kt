package app.habit.share

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.habit.common.parseItems
import app.task.ui.ScheduleImportSheet
import app.task.ui.runImportAction
import app.task.ui.scheduleSamples
import com.calrotix.app.R
import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.Task
import java.time.LocalDate
import kotlinx.coroutines.launch

/**
 * The import sheet ([ScheduleImportSheet]) over the tasks read from shared [text] against [today]:
 * the text can be edited or replaced by a sample (undo in the snackbar), timed tasks without a
 * duration can get one, and [onImport] gets the previewed tasks; [onCancel] leaves without
 * importing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareImportScreen(today: LocalDate, onCancel: () -> Unit, onImport: (List<Task>) -> Unit, text: String) {
    val input = remember(text) { mutableStateOf(TextFieldValue(text, TextRange(text.length))) }
    val items = remember(input.value.text, today) { parseItems(input.value.text, today) }
    // Minutes for timed tasks that name none: unit 0 leaves them without, 1 gives them the value.
    val minutes = remember { mutableStateOf(60) }
    val durationUnit = remember { mutableStateOf(0) }
    val parity = remember { mutableStateOf(0) }
    val preview = items.map {
        if (durationUnit.value == 1 && it.dueTime != null && it.durationMinutes == null) it.copy(durationMinutes = minutes.value) else it
    }
    val host = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val replaced = stringResource(R.string.schedule_samples_replaced)
    val undo = stringResource(R.string.common_undo)
    val samples = ArrayList(scheduleSamples.map { stringResource(it.sampleRes) })
    ModalBottomSheet(onDismissRequest = onCancel, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        ScheduleImportSheet(
            host, items,
            items.any { it.dueTime != null && it.durationMinutes == null },
            items.isNotEmpty() && items.all { it.dueDate != null },
            items.any { it.recurrence is Recurrence.Weekly },
            preview, preview.indices.map { it.toString() }, onImport, today, onCancel, input,
            LocalClipboardManager.current, remember { mutableStateOf(false) }, samples,
            { sample ->
                val previous = input.value
                input.value = TextFieldValue(sample, TextRange(sample.length))
                scope.launch { runImportAction(host, replaced, undo, previous, input) }
            },
            minutes, durationUnit, parity,
        )
    }
}
