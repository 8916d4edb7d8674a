/*
 * Lays out the schedule import sheet as one scrolling column: a text field for the schedule,
 * sample chips and, once parsing has produced tasks, duration and parity options, a preview list
 * and an enabled confirm button. Every edit is written into MutableState objects that the caller
 * owns, so the sheet reads them back on each recomposition and keeps only its scroll position
 * itself. Confirming passes the preview tasks through withStartDate and hands the result to onPick
 * before the sheet closes.
 */
package app.task.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.calrotix.app.R
import com.calrotix.app.domain.model.Task
import java.time.LocalDate

/** Content of the schedule import bottom sheet. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ScheduleImportSheet(
    snackbarHostState: SnackbarHostState,
    parsedTasks: List<Task>,
    showDuration: Boolean,
    isDated: Boolean,
    isParity: Boolean,
    previewTasks: List<Task>,
    previewKeys: List<String>,
    onPick: (List<Task>) -> Unit,
    startDate: LocalDate,
    onDismiss: () -> Unit,
    inputText: MutableState<TextFieldValue>,
    clipboardManager: ClipboardManager,
    pasteState: MutableState<Boolean>,
    samples: ArrayList<String>,
    onSampleClick: (String) -> Unit,
    durationValue: MutableState<Int>,
    durationUnit: MutableState<Int>,
    paritySelection: MutableState<Int>
) {
    // The Box lets the SnackbarHost, declared after the Column, draw over the sheet's bottom edge
    // instead of taking a place in the scrolling content.
    Box {
        Column(
            Modifier.fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
        ) {
            Text(stringResource(R.string.schedule_import_title), style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(4.dp))
            Text(
                stringResource(R.string.schedule_import_hint),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.height(12.dp))
            // The field writes straight into the caller's inputText, which is also what the paste
            // button and an undo snackbar change, so all three edit the same value.
            OutlinedTextField(
                value = inputText.value,
                onValueChange = { inputText.value = it },
                modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp, max = 200.dp),
                placeholder = { ImportPlaceholder() },
                trailingIcon = { PasteIconButton(clipboardManager, pasteState, inputText) }
            )
            Spacer(Modifier.height(8.dp))
            Text(stringResource(R.string.schedule_samples_label), style = MaterialTheme.typography.labelLarge)
            Spacer(Modifier.height(4.dp))
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Each chip forwards its sample string to onSampleClick; the sheet itself does not
                // put it into the field.
                samples.forEach { sample -> SampleChip(sample, onSampleClick) }
            }
            // With no parsed tasks the options and the preview are left out and only a spacer
            // keeps the gap above the buttons.
            if (parsedTasks.isNotEmpty()) {
                Spacer(Modifier.height(14.dp))
                if (showDuration) {
                    Text(stringResource(R.string.schedule_import_duration), style = MaterialTheme.typography.labelLarge)
                    Spacer(Modifier.height(6.dp))
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        DurationChips(durationValue, durationUnit)
                    }
                }
                // A dated schedule wins over parity: when isDated is true only its label is shown
                // and no parity chips appear, even if isParity is also true.
                if (isDated) {
                    Text(stringResource(R.string.schedule_import_dated), style = MaterialTheme.typography.labelLarge)
                } else if (isParity) {
                    Spacer(Modifier.height(12.dp))
                    Text(stringResource(R.string.schedule_import_parity), style = MaterialTheme.typography.labelLarge)
                    Spacer(Modifier.height(6.dp))
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        ParityChips(paritySelection)
                    }
                }
                Spacer(Modifier.height(14.dp))
                Text(stringResource(R.string.schedule_import_preview), style = MaterialTheme.typography.labelLarge)
                Spacer(Modifier.height(6.dp))
                // The max height gives the LazyColumn a bounded size; a lazy list with unbounded
                // height inside a verticalScroll parent is not allowed in Compose.
                LazyColumn(Modifier.heightIn(max = 180.dp)) {
                    importPreviewItems(previewTasks, previewKeys)
                }
                Spacer(Modifier.height(12.dp))
            } else {
                Spacer(Modifier.height(12.dp))
            }
            // onPick runs before onDismiss, so the tasks are handed over while the sheet is still
            // open; paritySelection's current value is passed whether or not the parity chips were
            // shown.
            Button(
                onClick = {
                    onPick(withStartDate(previewTasks, startDate, paritySelection.value))
                    onDismiss()
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = parsedTasks.isNotEmpty()
            ) {
                // The count in the label comes from parsedTasks, while the button hands over
                // previewTasks.
                Text(stringResource(R.string.schedule_import_confirm, parsedTasks.size))
            }
            Spacer(Modifier.height(4.dp))
            OutlinedButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.common_cancel))
            }
            Spacer(Modifier.height(16.dp))
        }
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
}
