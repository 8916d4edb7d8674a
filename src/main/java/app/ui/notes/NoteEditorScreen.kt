/*
 * Builds the note editor from an EditorViewModel. It waits for loaded, then collects the view
 * model's title, colour, visibility, history, secret mode and autosave flows. The body lives in a
 * local TextFieldValue tied to an EditorHistory, and every body change goes through onEdit. One
 * string-valued state picks at most one of the highlight, colour, tags and QR dialogs; the version
 * diff dialog shows whenever a version is being compared. Saves come from a debounced effect on
 * the body, a lifecycle-bound effect, and the pin action before it flips the pin.
 */
package app.ui.notes

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewModelScope
import app.account.OneArgCallbackAdapter
import app.calendar.ScreenActionLambda
import app.engine.DiffRowBase
import app.group.viewmodel.restoreVersionAction
import app.markdown.APPLY
import app.markdown.ButtonStyles
import app.markdown.CANCEL
import app.markdown.ColorPicker
import app.markdown.EditorHistory
import app.markdown.FormatAction
import app.markdown.ListContinuation
import app.markdown.MarkdownParser
import app.notes.ui.ActionRunner
import app.notes.ui.ComputeLineDiff
import app.notes.ui.ConditionalInvokeCoroutine
import app.notes.ui.DraftSyncJob
import app.notes.ui.EditorDialogLambdas
import app.notes.ui.EditorViewModel
import app.notes.ui.ExportDocumentAction
import app.notes.ui.ListAddAction
import app.notes.ui.NoteDiffContent
import app.notes.ui.NoteEditorUpdateReference
import app.notes.ui.NoteMenuItems
import app.notes.ui.NoteShareMenuItems
import app.notes.ui.SelectionHandler
import app.notes.ui.UndoRedoAction
import app.notes.ui.createTemplate
import app.notes.ui.editorSessionLambda
import app.notes.ui.revertChanges
import app.onboarding.AppUtils
import app.schedule.MoreNotesLambdas
import app.taskscreen.NoteLinkChecker
import app.visibility.VisibilityPicker
import com.calrotix.app.R
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.NoteVersion
import com.calrotix.app.domain.model.Visibility
import com.calrotix.app.domain.transfer.NoteTransferCodec
import com.calrotix.app.domain.transfer.TransferDefaults
import com.calrotix.app.util.compressToBase64
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** Toolbar labels, in FormatAction's kind order. */
private val formatLabels = listOf("`", "☐", ">", "▦", "🔗", "H", "B", "I", "==", "•", "1.")

/** The quick colours of the highlight dialog. */
private val highlightColors = listOf("FFF59D", "A5D6A7", "90CAF9", "F48FB1", "FFCC80")

/**
 * The note editor: title, format toolbar (its "==" asks for a highlight colour), undo and redo,
 * the note's colour and visibility, the body with live markdown (a tap on a checklist box toggles
 * it, Enter continues a list), and the menu: tags, versions (compare, restore, revert one change),
 * pin, export, lock and share. Typing saves on its own after a pause when autosave is on, and
 * leaving the screen saves.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NoteEditorScreen(onBack: () -> Unit, viewModel: EditorViewModel) {
    val loaded by viewModel.loaded.collectAsState()
    val closed = viewModel.busy.collectAsState()
    // Keyed on busy's current value, so each change of busy cancels the running block and starts a
    // new one with onBack and the busy state.
    LaunchedEffect(closed.value, block = ConditionalInvokeCoroutine(onBack, closed, null) as suspend CoroutineScope.() -> Unit)
    // The early return skips every remember below, so that state is first created on the
    // composition after loading.
    if (!loaded) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    val title by viewModel.draftTitle.collectAsState()
    // A remembered holder overwritten with the latest title on every composition; the export
    // actions keep the holder and so read the current title, not one captured when they were
    // built.
    val titleState = remember { mutableStateOf("") }.apply { value = title }
    val autosave = viewModel.autosaveEnabled.collectAsState()
    val versions by viewModel.history.collectAsState()
    val color by viewModel.color.collectAsState()
    val visibility by viewModel.visibility.collectAsState()
    val secretOn by viewModel.secretMode.flagFlow.collectAsState()
    // One undo history for as long as this part of the screen stays composed.
    val history = remember { EditorHistory() }
    // Created once. DraftSyncJob is run on the new state with the draft body as it stands at that
    // moment, before the selection is moved.
    val textState = remember {
        mutableStateOf(TextFieldValue()).also {
            DraftSyncJob(null, history, viewModel, mutableStateOf(true), mutableStateOf(false), mutableStateOf(viewModel.draftBody.value), it).run()
            // The cursor starts at the end of the text.
            it.value = it.value.copy(selection = TextRange(it.value.text.length))
        }
    }
    // Filled by the body's onTextLayout and read by the checklist tap handler.
    val layoutState = remember { mutableStateOf<TextLayoutResult?>(null) }
    val showHistory = remember { mutableStateOf(false) }
    val compared = remember { mutableStateOf<NoteVersion?>(null) }
    val menu = remember { mutableStateOf(false) }
    val exportMenu = remember { mutableStateOf(false) }
    val shareMenu = remember { mutableStateOf(false) }
    val dialog = remember { mutableStateOf<String?>(null) }
    // Seeded once from the loaded note; after that, only the pin action changes it.
    val pinned = remember { mutableStateOf(viewModel.currentNote?.pinned == true) }
    // Rewritten on every composition: hidden whenever secret mode is off.
    val hideLock = remember { mutableStateOf(false) }.apply { value = !secretOn }
    // Rebuilt on every composition around the same history and text state; typing, formatting,
    // tags, highlights and reverts all go through it.
    val onEdit = NoteEditorUpdateReference(history, viewModel, textState, 0)
    // Tied to this composition and cancelled when it leaves, so exports stop with the screen.
    // Pinning and templates use viewModelScope instead and keep running.
    val scope = rememberCoroutineScope()

    // A pause of one second in typing saves the draft.
    LaunchedEffect(textState.value.text) {
        // A new text cancels the pending wait, so only a full second without changes reaches the
        // check. autosave is read from its State at that moment, not when typing began.
        delay(1000)
        if (autosave.value) viewModel.save()
    }
    // Refreshed on every composition so the lifecycle effect, which keeps this holder, sees the
    // current autosave flag rather than the flag from when it started.
    val saveOnStop = remember { mutableStateOf(true) }.apply { value = autosave.value }
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Restarted only for a new lifecycle owner; the result from ScreenActionLambda is what runs on
    // disposal.
    DisposableEffect(lifecycleOwner) { ScreenActionLambda(lifecycleOwner, saveOnStop, viewModel).invoke(this) as DisposableEffectResult }

    Column(Modifier.fillMaxSize().padding(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Back and delete (below) share ActionRunner and are told apart by its last argument:
            // 0 here, 1 for delete.
            TextButton(onClick = ActionRunner(viewModel, onBack, 0), modifier = Modifier.testTag("editor-back")) {
                Text("←")
            }
            TextField(
                value = title,
                onValueChange = OneArgCallbackAdapter(viewModel) as (String) -> Unit,
                modifier = Modifier.weight(1f).testTag("editor-title"),
                singleLine = true,
            )
            // Undo passes 0 and redo 1. Enabled is read from the history during composition, so it
            // changes only when the screen recomposes.
            IconButton(onClick = { UndoRedoAction(history, viewModel, textState, 0).invoke() }, enabled = history.canUndo(), modifier = Modifier.testTag("editor-undo")) { Text("↶") }
            IconButton(onClick = { UndoRedoAction(history, viewModel, textState, 1).invoke() }, enabled = history.canRedo(), modifier = Modifier.testTag("editor-redo")) { Text("↷") }
            Box {
                IconButton(onClick = { menu.value = true }, modifier = Modifier.testTag("editor-menu"), content = MoreNotesLambdas.NotesMoreLambda as @Composable () -> Unit)
                // The three menus share this Box, so each drops down from the menu button. Each
                // main-menu action closes the menu before opening anything else.
                DropdownMenu(expanded = menu.value, onDismissRequest = { menu.value = false }) {
                    // Pinning waits for the save to finish before toggling, so the flip is applied
                    // to the just-saved note. pinned changes only when togglePin returns a value.
                    NoteMenuItems(
                        hideLock,
                        textState,
                        onTags = { menu.value = false; dialog.value = "tags" },
                        onHistory = { menu.value = false; showHistory.value = !showHistory.value },
                        onPin = {
                            menu.value = false
                            viewModel.viewModelScope.launch { viewModel.save().join(); viewModel.togglePin()?.let { pinned.value = it } }
                        },
                        pinTrailing = { if (pinned.value) Icon(Icons.Default.Check, contentDescription = null) },
                        onExport = { menu.value = false; exportMenu.value = true },
                        onLock = { menu.value = false; SelectionHandler(viewModel, 1)(if (visibility == Visibility.SECRET) Visibility.NORMAL else Visibility.SECRET) },
                        lockTrailing = { if (visibility == Visibility.SECRET) Icon(Icons.Default.Lock, contentDescription = null) },
                        onShare = { menu.value = false; shareMenu.value = true },
                    )
                }
                DropdownMenu(expanded = exportMenu.value, onDismissRequest = { exportMenu.value = false }) {
                    // PDF passes 0 and Markdown 1 to the same export action, along with
                    // exportMenu.
                    DropdownMenuItem(text = { Text("PDF") }, onClick = ExportDocumentAction(exportMenu, context, titleState, textState, viewModel, scope, 0) as () -> Unit)
                    DropdownMenuItem(text = { Text("Markdown") }, onClick = ExportDocumentAction(exportMenu, context, titleState, textState, viewModel, scope, 1) as () -> Unit)
                }
                DropdownMenu(expanded = shareMenu.value, onDismissRequest = { shareMenu.value = false }) {
                    // Sharing as a file reuses the export action with index 1, as Markdown does,
                    // but is handed shareMenu in place of exportMenu.
                    NoteShareMenuItems(
                        onShareText = { shareMenu.value = false; shareText(context, title, textState.value.text) },
                        onShareFile = ExportDocumentAction(shareMenu, context, titleState, textState, viewModel, scope, 1) as () -> Unit,
                        onShowQr = { shareMenu.value = false; dialog.value = "qr" },
                    )
                }
            }
        }
        // Scrolls sideways so that the row can be wider than the screen.
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            // kind is the label's index, so "==" is kind 8, the value the highlight check looks
            // for. Inserting a label before it would shift every later kind.
            formatLabels.forEachIndexed { kind, label ->
                TextButton(
                    // The highlight button asks for a colour first.
                    onClick = { if (kind == 8) dialog.value = "highlight" else FormatAction(onEdit, textState.value, kind).invoke() },
                    modifier = Modifier.testTag("format-$kind"),
                ) { Text(label) }
            }
            // The note's text becomes a template under the note's title.
            TextButton(onClick = { viewModel.viewModelScope.launch { viewModel.createTemplate(title, textState.value.text) } }, modifier = Modifier.testTag("editor-save-template")) {
                Text(stringResource(R.string.notes_save_template_confirm))
            }
            // The same runner as back, with 1.
            TextButton(onClick = ActionRunner(viewModel, onBack, 1), modifier = Modifier.testTag("editor-delete")) {
                Text(stringResource(R.string.notes_delete))
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Draws the note's stored colour, color.hex, as a circle; a tap opens the colour
            // dialog.
            Box(Modifier.padding(start = 8.dp).size(28.dp).background(Color(color.hex), CircleShape).clickable { dialog.value = "color" }.testTag("editor-color"))
            // The lock menu entry and this picker both set visibility through
            // SelectionHandler(viewModel, 1); the colour dialog uses index 0.
            VisibilityPicker(visibility, SelectionHandler(viewModel, 1))
        }
        if (showHistory.value) {
            if (versions.isEmpty()) Text(stringResource(R.string.notes_history_empty), Modifier.padding(8.dp))
            else {
                // Remembered inside the branch, so the formatter is made again each time the
                // history is shown.
                val formatter = remember { DateTimeFormatter.ofPattern("d MMM, HH:mm") }
                // At most 220dp tall. Tapping a row puts its version into compared, which opens
                // the diff dialog at the end of the screen.
                LazyColumn(
                    Modifier.heightIn(max = 220.dp).padding(horizontal = 8.dp),
                    content = ScreenActionLambda(versions, { v: Any? -> compared.value = v as NoteVersion }, formatter, 4) as LazyListScope.() -> Unit,
                )
            }
        }
        val colors = MaterialTheme.colorScheme
        // Rebuilt only when the colour scheme changes. The same transformation styles the field
        // and supplies the offset mapping for taps.
        val transformation = remember(colors) { MarkdownParser(colors, Int.MAX_VALUE) }
        // ListContinuation sees the old and new values; when it returns a continued value (say
        // Enter after a list item), that value replaces the raw edit, otherwise the edit goes
        // through as typed.
        BasicTextField(
            value = textState.value,
            onValueChange = { next -> onEdit(ListContinuation.continueList(textState.value, next) ?: next) },
            visualTransformation = transformation,
            onTextLayout = { layoutState.value = it },
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = colors.onSurface),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .testTag("editor-body"),
            // The checklist tap handler sits inside the field, so it sees a tap before the field's
            // own tap handling takes it, and measures it from the text's 20dp/8dp inset.
            decorationBox = { innerTextField ->
                Box(
                    Modifier
                        .pointerInput(textState.value.text) {
                            // Taps land on the transformed text, so this same transformation's
                            // mapping turns them back into raw-text offsets. Keying pointerInput
                            // on the text restarts it with a fresh mapping after each change.
                            val mapping = transformation.filter(AnnotatedString(textState.value.text)).offsetMapping
                            editorSessionLambda(mapping, textState, layoutState, history, viewModel)
                        }
                        .padding(horizontal = 20.dp, vertical = 8.dp),
                ) { innerTextField() }
            },
        )
    }

    // Every dialog closes by setting dialog back to null. A pick in the highlight or tags dialog
    // closes it first and then edits the body.
    val closeDialog = { dialog.value = null }
    when (dialog.value) {
        "highlight" -> HighlightDialog(closeDialog) { hex -> closeDialog(); onEdit(wrapSelection(textState.value, "==#$hex:", "==")) }
        "color" -> HabitColorPicker(color, SelectionHandler(viewModel, 0), closeDialog)
        "tags" -> TagsDialog(viewModel, closeDialog) { tag ->
            closeDialog()
            val value = textState.value
            // The tag goes in at the selection's end, clamped to the text, with a space before it
            // unless the character before it is whitespace.
            val at = value.selection.max.coerceIn(0, value.text.length)
            val space = if (at > 0 && !value.text[at - 1].isWhitespace()) " " else ""
            val text = value.text.substring(0, at) + space + "#" + tag + " " + value.text.substring(at)
            // The cursor lands after the trailing space: for "abc" with the cursor at 3 and tag
            // "x", the text becomes "abc #x " and the cursor 3 + 1 + 1 + 2 = 7.
            onEdit(value.copy(text, TextRange(at + space.length + tag.length + 2)))
        }
        "qr" -> {
            // A throwaway Note built from the current body and the view model's title; the
            // dialog's title, preview and link all come from it.
            val note = Note(body = textState.value.text, customTitle = viewModel.currentTitle)
            AppUtils.QrShareDialog(
                noteLink(note),
                note.title.ifEmpty { stringResource(R.string.note_untitled) },
                stringResource(R.string.note_qr_subtitle),
                note.preview,
                stringResource(R.string.note_qr_desc),
                stringResource(R.string.note_qr_share_text, noteLink(note)),
                "grove-note",
                closeDialog,
                stringResource(R.string.note_qr_too_big),
            )
        }
    }

    // The dialog stays while compared holds a version and goes once something sets compared back
    // to null.
    val version = compared.value
    if (version != null) VersionDiffDialog(version, versions, title, history, viewModel, textState, compared, showHistory, onEdit)
}

/**
 * A saved version against the current text, or (the "Previous" chip) the version before it against
 * it, as a line diff. A tap on a change of the current text offers to revert that one change; the
 * button restores the whole version.
 */
@Composable
private fun VersionDiffDialog(
    version: NoteVersion,
    versions: List<NoteVersion>,
    title: String,
    history: EditorHistory,
    viewModel: EditorViewModel,
    textState: MutableState<TextFieldValue>,
    compared: MutableState<NoteVersion?>,
    showHistory: MutableState<Boolean>,
    onEdit: (TextFieldValue) -> Unit,
) {
    val formatter = remember { DateTimeFormatter.ofPattern("d MMM, HH:mm") }
    // The entry after version in versions. It is null when version is the last entry; if version
    // isn't in the list, indexOf's -1 picks the first entry.
    val previous = versions.getOrNull(versions.indexOf(version) + 1)
    // These states are keyed on version, so opening another version starts with the toggle off,
    // nothing reverted and nothing selected.
    val previousToggle = remember(version) { mutableStateOf(false) }
    val showAll = remember(version) { mutableStateOf(false) }
    // The text as it was when the dialog opened: reverted changes are taken back from it.
    val current = remember(version) { textState.value.text }
    // Indexes of the hunks already reverted, in the order they were reverted.
    val reverted = remember(version) { mutableStateListOf<Int>() }
    val selected = remember(version) { mutableStateOf<Int?>(null) }
    // With the toggle on, the previous body is compared with this version; with it off, this
    // version is compared with the text as it was when the dialog opened. With no previous version
    // the old side is empty.
    val old = if (previousToggle.value) previous?.body.orEmpty() else version.body
    val new = if (previousToggle.value) version.body else current
    // Null while computing. value is cleared first so the rows of the last pair don't show for the
    // new one, then filled from a run on Dispatchers.Default; a change to old or new restarts it.
    val rows = produceState<List<DiffRowBase>?>(null, old, new) {
        value = null
        value = withContext(Dispatchers.Default) { ComputeLineDiff(old, new)(this) }
    }
    val close = { compared.value = null }
    Dialog(onDismissRequest = close, properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)) {
        // Hunk taps count only when comparing with the current text and for hunks not yet
        // reverted. The timestamp shown is the older side's: the previous version if there is one,
        // else this version.
        NoteDiffContent(
            restoreVersionAction(version, history, viewModel, textState, compared, showHistory),
            close,
            previous,
            formatter,
            title,
            previousToggle,
            rows.value,
            showAll.value,
            old,
            new,
            showAll,
            (if (previousToggle.value) previous ?: version else version).savedAtLocal().format(formatter),
            { hunk -> if (!previousToggle.value && hunk !in reverted) selected.value = hunk },
            version,
            reverted,
            1,
        )()
    }
    val hunk = selected.value
    // On confirm, the hunk joins reverted and the text is rebuilt from the same rows with all
    // reverted hunks, then sent through onEdit with the cursor at the end. Because the rows still
    // compare against the text as opened, each revert is worked out from all reverted hunks
    // together.
    if (hunk != null) {
        AlertDialog(
            onDismissRequest = { selected.value = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        selected.value = null
                        ListAddAction(reverted, hunk).invoke()
                        val text = revertChanges(rows.value.orEmpty(), reverted)
                        onEdit(TextFieldValue(text, TextRange(text.length)))
                    },
                    content = EditorDialogLambdas.RevertHunkButton,
                )
            },
            dismissButton = { TextButton(onClick = { selected.value = null }, content = EditorDialogLambdas.CancelButton) },
        )
    }
}

/** The highlight colour dialog: [onApply] gets the colour picked as RRGGBB. */
@Composable
private fun HighlightDialog(onDismiss: () -> Unit, onApply: (String) -> Unit) {
    // Starts at hue 55, saturation 0.4 and full brightness each time the dialog opens, since the
    // remembered values go when the dialog leaves composition.
    val hue = remember { mutableFloatStateOf(55f) }
    val saturation = remember { mutableFloatStateOf(0.4f) }
    val brightness = remember { mutableFloatStateOf(1f) }
    val picked = Color.hsv(hue.floatValue, saturation.floatValue, brightness.floatValue)
    // Apply masks off alpha and sends six upper-case hex digits: ARGB 0xFFFFF59D gives "FFF59D".
    // ColorPicker is handed onApply as well.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = ButtonStyles.textButtonStyle as @Composable () -> Unit,
        text = { ColorPicker(picked, highlightColors, hue, saturation, brightness, onApply) },
        confirmButton = {
            TextButton(
                onClick = { onApply(String.format("%06X", picked.toArgb() and 0xFFFFFF)) },
                modifier = Modifier.testTag("highlight-apply"),
                content = APPLY,
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = CANCEL) },
    )
}

/** The tags of the user's notes as chips; [onPick] gets the tag tapped. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TagsDialog(viewModel: EditorViewModel, onDismiss: () -> Unit, onPick: (String) -> Unit) {
    // The mapped flow is remembered so collection isn't restarted on each recomposition. Tags are
    // gathered across all notes with duplicates dropped in first-seen order; the list is empty
    // until the first emission.
    val tags by remember { viewModel.noteRepository.allNotes.map { notes -> notes.flatMap { it.tags }.distinct() } }.collectAsState(emptyList())
    AlertDialog(
        onDismissRequest = onDismiss,
        text = {
            if (tags.isEmpty()) Text(stringResource(R.string.notes_tags_empty))
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                tags.forEach { tag -> AssistChip(onClick = { onPick(tag) }, label = { Text("#$tag") }) }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss, content = EditorDialogLambdas.CloseButton) },
    )
}

/** Flips the note's pin as the notes list's long press does, keeping the editor's copy in step; the new pin, or null when nothing is stored. */
private suspend fun EditorViewModel.togglePin(): Boolean? = saveMutex.withLock {
    // Runs while holding saveMutex, so it never overlaps any other code that holds the same lock.
    val note = currentNote
    // Nothing is stored while the note is locked or there is no note, and the caller then keeps
    // its pinned state.
    if (lockedState.value || note == null) return null
    val updated = note.copy(pinned = !note.pinned)
    noteRepository.upsertNote(updated)
    // The editor's copy is replaced after storing, so later saves start from the flipped pin.
    currentNote = updated
    updated.pinned
}

/** A note transfer link carrying [note]'s text and title, as the app's note links read them. */
private fun noteLink(note: Note): String {
    // Only the body and the custom title go into the packet, which is JSON-encoded, compressed to
    // Base64 and turned into a link by the parser.
    val packet = NoteTransferCodec.Packet(note = NoteTransferCodec.WireNote(note.body, note.customTitle))
    val json = TransferDefaults.json.encodeToString(NoteTransferCodec.Packet.serializer(), packet)
    return NoteLinkChecker.parser.toLink(json.toByteArray().compressToBase64())
}

/** Offers the note's text, title first, to other apps. */
private fun shareText(context: Context, title: String, body: String) {
    // With a blank title only the body is sent; otherwise the title, a blank line, then the body.
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, if (title.isBlank()) body else "$title\n\n$body")
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context isn't an Activity.
    context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
