package app.ui.notes

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.export.PdfExporter
import app.markdown.EditorHistory
import app.markdown.FormatAction
import app.markdown.ListContinuation
import app.markdown.MarkdownParser
import app.notes.ui.ActionRunner
import app.notes.ui.EditorViewModel
import app.notes.ui.LifecycleEventHandler
import app.notes.ui.UndoRedoAction
import app.notes.ui.VersionCompareScreen
import app.notes.ui.createTemplate
import app.notes.ui.editorSessionLambda
import app.notes.ui.update
import com.calrotix.app.R
import com.calrotix.app.domain.model.NoteVersion
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Toolbar labels, in FormatAction's kind order. */
private val formatLabels = listOf("`", "☐", ">", "▦", "🔗", "H", "B", "I", "==", "•", "1.")

/**
 * The note editor: title, format toolbar, undo and redo, the body with live markdown (a tap on a
 * checklist box toggles it, Enter continues a list), saved versions, and delete. Typing saves on
 * its own after a pause when autosave is on, and leaving the screen saves.
 */
@Composable
fun NoteEditorScreen(onBack: () -> Unit, viewModel: EditorViewModel) {
    val loaded by viewModel.loaded.collectAsState()
    val closed by viewModel.busy.collectAsState()
    LaunchedEffect(closed) { if (closed) onBack() }
    if (!loaded) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    val title by viewModel.draftTitle.collectAsState()
    val autosave = viewModel.autosaveEnabled.collectAsState()
    val versions by viewModel.history.collectAsState()
    val history = remember { EditorHistory() }
    val textState = remember {
        mutableStateOf(TextFieldValue(viewModel.draftBody.value, TextRange(viewModel.draftBody.value.length)))
            .also { history.pushState(it.value) }
    }
    val layoutState = remember { mutableStateOf<TextLayoutResult?>(null) }
    val showHistory = remember { mutableStateOf(false) }
    val compared = remember { mutableStateOf<NoteVersion?>(null) }
    val onEdit = { value: TextFieldValue -> update(history, viewModel, textState, value) }

    // A pause of one second in typing saves the draft.
    LaunchedEffect(textState.value.text) {
        delay(1000)
        if (autosave.value) viewModel.save()
    }
    val saveOnStop = remember { mutableStateOf(true) }.apply { value = autosave.value }
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventHandler(0, saveOnStop, viewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    Column(Modifier.fillMaxSize().padding(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = ActionRunner(viewModel, onBack, 0), modifier = Modifier.testTag("editor-back")) {
                Text("←")
            }
            TextField(
                value = title,
                onValueChange = viewModel::onTitleChange,
                modifier = Modifier.weight(1f).testTag("editor-title"),
                singleLine = true,
            )
            TextButton(onClick = { UndoRedoAction(history, viewModel, textState, 0).invoke() }, enabled = history.canUndo(), modifier = Modifier.testTag("editor-undo")) { Text("↶") }
            TextButton(onClick = { UndoRedoAction(history, viewModel, textState, 1).invoke() }, enabled = history.canRedo(), modifier = Modifier.testTag("editor-redo")) { Text("↷") }
        }
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            formatLabels.forEachIndexed { kind, label ->
                TextButton(onClick = { FormatAction(onEdit, textState.value, kind).invoke() }) { Text(label) }
            }
            TextButton(onClick = { showHistory.value = !showHistory.value }, modifier = Modifier.testTag("editor-history")) {
                Text(stringResource(R.string.notes_history))
            }
            TextButton(onClick = { viewModel.save(); exportNote(context, title, textState.value.text, true) }, modifier = Modifier.testTag("editor-export-pdf")) { Text("PDF") }
            TextButton(onClick = { viewModel.save(); exportNote(context, title, textState.value.text, false) }, modifier = Modifier.testTag("editor-export-md")) { Text("MD") }
            TextButton(onClick = { shareText(context, title, textState.value.text) }, modifier = Modifier.testTag("editor-share-text")) {
                Text(stringResource(R.string.notes_share_text))
            }
            // The note's text becomes a template under the note's title.
            TextButton(onClick = { viewModel.viewModelScope.launch { viewModel.createTemplate(title, textState.value.text) } }, modifier = Modifier.testTag("editor-save-template")) {
                Text(stringResource(R.string.notes_save_template_confirm))
            }
            TextButton(onClick = ActionRunner(viewModel, onBack, 1), modifier = Modifier.testTag("editor-delete")) {
                Text(stringResource(R.string.notes_delete))
            }
        }
        if (showHistory.value) {
            if (versions.isEmpty()) Text(stringResource(R.string.notes_history_empty), Modifier.padding(8.dp))
            versions.forEach { version ->
                TextButton(onClick = { compared.value = version }, modifier = Modifier.testTag("version-" + version.versionId)) {
                    Text(version.preview.ifEmpty { stringResource(R.string.notes_history_empty_line) })
                }
            }
        }
        val colors = MaterialTheme.colorScheme
        val transformation = remember(colors) { MarkdownParser(colors, Int.MAX_VALUE) }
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
                            val mapping = transformation.filter(AnnotatedString(textState.value.text)).offsetMapping
                            editorSessionLambda(mapping, textState, layoutState, history, viewModel)
                        }
                        .padding(horizontal = 20.dp, vertical = 8.dp),
                ) { innerTextField() }
            },
        )
    }

    val version = compared.value
    if (version != null) {
        val newer = versions.getOrNull(versions.indexOf(version) - 1)
        val restore = {
            viewModel.restoreVersion(version)
            onEdit(TextFieldValue(version.body, TextRange(version.body.length)))
            compared.value = null
            showHistory.value = false
        }
        VersionCompareScreen(version, newer, textState.value.text, title, restore, { restore() }, { compared.value = null })
    }
}

/**
 * Writes the note to the cache's "exports" folder as PDF or as Markdown (the title as a heading
 * above the body), then offers the file to other apps. The file stays even when no app can take it.
 */
private fun exportNote(context: Context, title: String, body: String, pdf: Boolean) {
    val dir = File(context.cacheDir, "exports").apply { mkdirs() }
    val name = title.replace(Regex("[^\\p{L}\\p{N} _-]"), "").trim().ifBlank { "note" }.take(60)
    val file = File(dir, name + if (pdf) ".pdf" else ".md")
    file.outputStream().use { out ->
        if (pdf) PdfExporter().export(title, body, out)
        else out.write((if (title.isBlank()) body else "# $title\n\n$body").toByteArray())
    }
    runCatching {
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val send = Intent(Intent.ACTION_SEND)
            .setType(if (pdf) "application/pdf" else "text/markdown")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Offers the note's text, title first, to other apps. */
private fun shareText(context: Context, title: String, body: String) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, if (title.isBlank()) body else "$title\n\n$body")
    context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
