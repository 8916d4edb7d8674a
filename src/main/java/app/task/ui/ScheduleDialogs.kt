/*
 * Builds a bottom-sheet flow for importing a schedule from text. Text typed, pasted or taken from
 * a sample is parsed into ScheduleEntry items again whenever it changes. Those items are then
 * filled in from the chosen repeat mode and a shared duration to form the preview, and the preview
 * goes to onImport. All state lives in remembered values inside scheduleImportDialog. Samples, the
 * AI answer and format picks all replace the text through one path that offers undo in a snackbar.
 * aiPromptSheet copies a prompt and pastes back the reply, and scheduleEntryRow draws one preview
 * line.
 */
@file:JvmName("ScheduleDialogs")

package app.task.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AssistChip
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.schedule.Parity
import app.schedule.ScheduleEntry
import app.schedule.ScheduleParser.parseSchedule
import app.ui.dialog.NumberInputDialog
import com.calrotix.app.R
import java.time.LocalDate
import kotlinx.coroutines.launch

/** Готовые примеры расписания для вставки в поле импорта. */
val scheduleSamples = listOf(
    SampleUi(
        R.string.schedule_sample_1,
        R.string.schedule_sample_1_label,
        R.string.schedule_sample_1_hint,
        R.string.schedule_sample_1_rule,
    ),
    SampleUi(
        R.string.schedule_sample_2,
        R.string.schedule_sample_2_label,
        R.string.schedule_sample_2_hint,
        R.string.schedule_sample_2_rule,
    ),
    SampleUi(
        R.string.schedule_sample_3,
        R.string.schedule_sample_3_label,
        R.string.schedule_sample_3_hint,
        R.string.schedule_sample_3_rule,
    ),
    SampleUi(
        R.string.schedule_sample_4,
        R.string.schedule_sample_4_label,
        R.string.schedule_sample_4_hint,
        R.string.schedule_sample_4_rule,
    ),
    SampleUi(
        R.string.schedule_sample_5,
        R.string.schedule_sample_5_label,
        R.string.schedule_sample_5_hint,
        R.string.schedule_sample_5_rule,
    ),
    SampleUi(
        R.string.schedule_sample_6,
        R.string.schedule_sample_6_label,
        R.string.schedule_sample_6_hint,
        R.string.schedule_sample_6_rule,
    ),
    SampleUi(
        R.string.schedule_sample_7,
        R.string.schedule_sample_7_label,
        R.string.schedule_sample_7_hint,
        R.string.schedule_sample_7_rule,
    ),
    SampleUi(
        R.string.schedule_sample_8,
        R.string.schedule_sample_8_label,
        R.string.schedule_sample_8_hint,
        R.string.schedule_sample_8_rule,
    ),
    SampleUi(
        R.string.schedule_sample_9,
        R.string.schedule_sample_9_label,
        R.string.schedule_sample_9_hint,
        R.string.schedule_sample_9_rule,
    ),
)

/**
 * Шторка с AI-промтом: промт можно скопировать, а ответ AI вставить из буфера обмена.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun aiPromptSheet(
    onDismiss: () -> Unit,
    onPasted: (String) -> Unit,
) {
    // Skipping the partially expanded state makes the sheet open at full height, so the long
    // prompt text starts fully visible.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val clipboard = LocalClipboardManager.current
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The prompt and the confirmation message are resolved here in composition because the click
    // lambdas below run outside it and cannot call stringResource.
    val prompt = stringResource(R.string.schedule_ai_prompt)
    val copiedMessage = stringResource(R.string.schedule_prompt_copied)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
    ) {
        // The Box lets the SnackbarHost overlay the bottom of the scrollable column, so the copy
        // confirmation shows inside this sheet rather than in a host behind it.
        Box {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(prompt, style = MaterialTheme.typography.bodySmall)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Copy puts the whole prompt on the clipboard, then shows the confirmation
                    // from a coroutine, because showSnackbar suspends until the message is
                    // dismissed.
                    TextButton(onClick = {
                        clipboard.setText(AnnotatedString(prompt))
                        scope.launch { snackbarHostState.showSnackbar(copiedMessage) }
                    }) {
                        Text(stringResource(android.R.string.copy))
                    }
                    // Paste hands the clipboard text to the caller and does nothing when the
                    // clipboard is empty. The sheet does not close itself, so the caller must
                    // clear its own visibility flag in onPasted.
                    TextButton(onClick = {
                        clipboard.getText()?.text?.let(onPasted)
                    }) {
                        Text(stringResource(android.R.string.paste))
                    }
                }
            }
            SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
        }
    }
}

/**
 * Экран импорта расписания: поле с текстом, примеры, превью разобранных задач
 * и выбор недели/длительности для задач без даты или без длительности.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun scheduleImportDialog(
    defaultDate: LocalDate,
    onDismiss: () -> Unit,
    onImport: (List<ScheduleEntry>) -> Unit,
    initialCanvas: String? = null,
) {
    // Rejecting the Hidden value means a drag cannot hide the sheet and lose the typed text, so
    // Cancel and onDismiss are the way out.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden },
    )
    val clipboard = LocalClipboardManager.current
    // The caret is placed at the end of initialCanvas. With no remember key, initialCanvas is read
    // only on the first composition, and later changes to it are ignored.
    val textState = remember {
        mutableStateOf(TextFieldValue(initialCanvas ?: "", TextRange(initialCanvas?.length ?: 0)))
    }
    val raw = textState.value.text
    // Nullable, with 90 as the starting value. Every reader below falls back to 90 when it is
    // null.
    var duration by remember { mutableStateOf<Int?>(90) }
    var parity by remember { mutableStateOf(RepeatMode.EVERY_WEEK) }
    var showDuration by remember { mutableStateOf(false) }
    var showPrompt by remember { mutableStateOf(false) }
    var showFormats by remember { mutableStateOf(false) }
    // today is re-read on each recomposition and used as a key, so parsing and the this-week dates
    // are redone if the day changes while the sheet is open.
    val today = LocalDate.now()
    // Parsing runs again only when the raw text or today changes, not on caret moves or chip
    // toggles.
    val parsed = remember(raw, today) { parseSchedule(raw, today) }
    // An empty parse result counts as not all dated, so needsDuration can still be true only if
    // some entry exists.
    val allDated = parsed.isNotEmpty() && parsed.all { it.date != null }
    val hasWeekdayOnly = parsed.any { it.date == null && it.weekday != null }
    // Once every entry has its own date, the shared duration is not offered even if timed entries
    // lack a length. For example, one dated entry plus one weekday entry at 10:00 with no duration
    // makes this true.
    val needsDuration = !allDated && parsed.any { it.time != null && it.durationMinutes == null }

    // Для дней недели подставляется дата текущей недели, для задач со временем — общая длительность.
    val preview = remember(parsed, today, parity, duration, needsDuration) {
        // Each entry keeps any date, duration and parity it already has. Only the gaps are filled
        // from the dialog's choices.
        parsed.map { entry ->
            val extra = if (needsDuration) duration else null
            val weekday = entry.weekday
            val date = entry.date
                ?: if (weekday != null && parity == RepeatMode.THIS_WEEK) {
                    // Goes back to Monday of the current week and then adds the 0-based weekday.
                    // For example, on a Wednesday (dayOfWeek 3) with weekday 4, it steps back 2
                    // days to Monday and then forward 4 to Friday.
                    today.minusDays((today.dayOfWeek.value - 1).toLong()).plusDays(weekday.toLong())
                } else {
                    null
                }
            // Only entries with a time get the shared duration. Untimed entries keep a null
            // length.
            val minutes = entry.durationMinutes ?: if (entry.time != null) extra else null
            // The chosen odd/even week goes with entries that name no week of their own.
            val weeks = entry.parity ?: when (parity) { RepeatMode.ODD -> Parity.ODD; RepeatMode.EVEN -> Parity.EVEN; else -> null }
            // copy leaves the parsed list untouched, so changing parity or duration rebuilds the
            // preview from the same parse result.
            entry.copy(date = date, durationMinutes = minutes, parity = weeks)
        }
    }

    // The order must match the weekday index used by the parser and by scheduleEntryRow, where
    // index 0 shows the first label.
    val weekdayLabels = listOf(
        stringResource(R.string.wd_mon),
        stringResource(R.string.wd_tue),
        stringResource(R.string.wd_wed),
        stringResource(R.string.wd_thu),
        stringResource(R.string.wd_fri),
        stringResource(R.string.wd_sat),
        stringResource(R.string.wd_sun),
    )
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val replacedMessage = stringResource(R.string.schedule_samples_replaced)
    val undoLabel = stringResource(R.string.common_undo)
    // The first string of each pair is the text inserted into the field, and the second is the
    // chip caption.
    val sampleLabels = scheduleSamples.map {
        stringResource(it.titleRes) to stringResource(it.labelRes)
    }

    // Заменяет текст полотна, предыдущий можно вернуть через «Отменить».
    val onSample: (String) -> Unit = { sample ->
        val previous = textState.value
        textState.value = TextFieldValue(sample, TextRange(sample.length))
        scope.launch {
            // Suspends until the snackbar ends. Only a tap on the undo action restores the old
            // value.
            val result = snackbarHostState.showSnackbar(
                message = replacedMessage,
                actionLabel = undoLabel,
                duration = SnackbarDuration.Short,
            )
            if (result == SnackbarResult.ActionPerformed) {
                // This restores the whole previous TextFieldValue, caret included. Anything typed
                // after the replacement but before undo is overwritten.
                textState.value = previous
            }
        }
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
    ) {
        Box {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The height is capped between 120 and 280 dp, so long text scrolls inside the
                // field instead of pushing the preview away.
                OutlinedTextField(
                    value = textState.value,
                    onValueChange = { textState.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 120.dp, max = 280.dp),
                )
                // The chips scroll sideways so all the samples fit on one line. Each chip goes
                // through onSample, so its replacement can be undone.
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    sampleLabels.forEach { (sample, label) ->
                        AssistChip(
                            onClick = { onSample(sample) },
                            label = { Text(label) },
                        )
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Unlike onSample, this paste replaces the text without offering undo. An
                    // empty clipboard leaves the field unchanged.
                    TextButton(onClick = {
                        val pasted = clipboard.getText()?.text
                        if (pasted != null) {
                            textState.value = TextFieldValue(pasted, TextRange(pasted.length))
                        }
                    }) {
                        Text(stringResource(android.R.string.paste))
                    }
                    // Opens aiPromptSheet over this sheet. Its pasted answer is handled further
                    // down.
                    TextButton(onClick = { showPrompt = true }) {
                        Icon(Icons.Default.Info, contentDescription = null)
                    }
                    // The formats the parser reads, each with an example to insert.
                    TextButton(onClick = { showFormats = true }) { (CallState.helpIcon as @Composable () -> Unit)() }
                }
                // The repeat-mode chips appear only when some entry has a weekday but no date,
                // since parity and THIS_WEEK only affect such entries. Each chip is captioned with
                // the raw enum name.
                if (hasWeekdayOnly) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        RepeatMode.values().forEach { mode ->
                            FilterChip(
                                selected = parity == mode,
                                onClick = { parity = mode },
                                label = { Text(mode.name) },
                            )
                        }
                    }
                }
                // Shown under the same condition that makes the preview apply the shared duration.
                if (needsDuration) {
                    TextButton(onClick = { showDuration = true }) {
                        // Shows the current duration, or 90 when it is null, followed by a unit
                        // suffix.
                        Text("${stringResource(R.string.schedule_import_duration)}: ${duration ?: 90}\u043c")
                    }
                }
                // The preview rows are drawn inside the scrolling column, so a long list scrolls
                // together with the field above it.
                preview.forEach { scheduleEntryRow(it, weekdayLabels) }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Cancel calls onDismiss directly. Because hiding is blocked by the sheet
                    // state, this is how the user leaves without importing.
                    TextButton(onClick = onDismiss) {
                        Text(stringResource(android.R.string.cancel))
                    }
                    // Entries with neither a date nor a weekday get defaultDate at import (weekday
                    // entries become weekly tasks); the button stays disabled while nothing is
                    // parsed.
                    TextButton(
                        onClick = {
                            onImport(preview.map { if (it.date == null && it.weekday == null) it.copy(date = defaultDate) else it })
                        },
                        enabled = preview.isNotEmpty(),
                    ) {
                        ImportButtonLabel(0, preview)(this)
                    }
                }
            }
            SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
        }
    }

    // The AI reply goes through onSample, so it can be undone like a sample, and the prompt sheet
    // is then closed by clearing its flag.
    if (showPrompt) {
        aiPromptSheet(
            onDismiss = { showPrompt = false },
            onPasted = { text ->
                onSample(text)
                showPrompt = false
            },
        )
    }
    // The formats sheet gets its own snackbar host but shares this dialog's coroutine scope. A
    // picked example replaces the text through onSample and closes the sheet.
    if (showFormats) {
        val prompt = stringResource(R.string.schedule_ai_prompt)
        val copied = stringResource(R.string.schedule_prompt_copied)
        val formatsHost = remember { SnackbarHostState() }
        // This sheet uses the default state, so unlike the import sheet it can be swiped away,
        // which clears showFormats.
        ModalBottomSheet(onDismissRequest = { showFormats = false }) {
            ScheduleFormatsSheet(formatsHost, { sample ->
                onSample(sample as String)
                showFormats = false
            }, clipboard, prompt, scope, copied)(this, currentComposer, 0)
        }
    }
    // The dialog is given the current duration, or 90 when it is null, and the range 5..600.
    // Dismissing it leaves duration unchanged.
    if (showDuration) {
        NumberInputDialog(
            stringResource(R.string.schedule_import_duration),
            stringResource(R.string.task_rem_custom_value),
            duration ?: 90,
            5..600,
            { showDuration = false },
            { value: Int ->
                duration = value
                // Closing after storing the value makes the preview recompute with the new
                // duration on the next composition.
                showDuration = false
            },
        )
    }
}

/**
 * Строка превью задачи: день, время, название с заметкой, чётность недели и длительность.
 */
@Composable
fun scheduleEntryRow(entry: ScheduleEntry, labels: List<String>) {
    val minutes = entry.durationMinutes
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val date = entry.date
        val weekday = entry.weekday
        // A full date wins over a weekday and is shown as day.month, so 5 March gives "05.03". A
        // weekday outside the labels list gives an empty label that still takes up padding, and an
        // entry with neither date nor weekday shows no day text at all.
        val dayLabel = if (date != null) {
            String.format("%02d.%02d", date.dayOfMonth, date.monthValue)
        } else if (weekday != null) {
            if (weekday >= 0 && weekday < labels.size) labels[weekday] else ""
        } else {
            null
        }
        if (dayLabel != null) {
            Text(
                dayLabel,
                modifier = Modifier.padding(end = 8.dp),
                color = LocalContentColor.current,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // An entry without a time shows a fixed placeholder, so the time column never collapses.
        val timeText = entry.time?.toString() ?: "\u2014"
        Text(
            timeText,
            modifier = Modifier.padding(end = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // The weight gives the title column all the remaining width, so a long title ellipsizes
        // instead of pushing the parity and duration labels off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                entry.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
            val note = entry.note
            if (note != null) {
                Text(
                    note,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        // ODD shows the odd-week string, and any other non-null parity shows the even-week string.
        val weekParity = entry.parity
        if (weekParity != null) {
            Text(
                stringResource(if (weekParity == Parity.ODD) R.string.task_week_odd else R.string.task_week_even),
                modifier = Modifier.padding(start = 6.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // Only a known duration is shown, as its minute count with a unit suffix.
        if (minutes != null) {
            Text(
                "$minutes\u043c",
                modifier = Modifier.padding(start = 6.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
