/*
 * Draws the notes tab, its list rows and the template picker. NotesScreen collects the notes,
 * search query, deleted note and template flows from the view model. A new deleted note triggers
 * the undo snackbar, and the floating button either starts a blank note or opens NoteTemplateList
 * when templates exist. Each picker choice first closes the picker; deleting a template then goes
 * through a confirmation dialog. The tab and the picker both draw their rows with NoteListItem,
 * with the picker wrapping each template in a Note.
 */
package app.grove.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.notes.ui.EditorDialogLambdas
import app.notes.ui.NotesViewModel
import app.notes.ui.ScreenComposables
import app.notes.ui.SearchBarContent
import app.notes.ui.SubmitNoteLoad
import app.notes.ui.TemplateClickAction
import app.notes.ui.TogglePinSuspend
import com.calrotix.app.R
import com.calrotix.app.domain.model.CustomTemplate
import com.calrotix.app.domain.model.Note
import kotlinx.coroutines.launch

/**
 * The notes tab: search field (plain text, "body:" or "tag:"), tag chips, then the notes with the
 * pinned ones first. A tap opens a note, a long press pins or unpins it, and the button starts a
 * new one. A note deleted in the editor is offered back with an undo snackbar.
 */
@Composable
fun NotesScreen(
    onOpenNote: (String) -> Unit,
    onNewNote: (String?) -> Unit,
    viewModel: NotesViewModel,
) {
    val uiState = viewModel.notesFlow.collectAsState()
    val query = viewModel.searchQueryFlow.collectAsState()
    val deleted = viewModel.deletedNote.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val message = stringResource(R.string.notes_deleted)
    val undo = stringResource(R.string.notes_undo)
    // Keyed on the deleted note, so the snackbar logic runs again for each new value. The current
    // value is wrapped in a fresh MutableState each time the effect runs.
    LaunchedEffect(deleted.value) {
        SubmitNoteLoad(snackbarHostState, message, undo, viewModel, mutableStateOf(deleted.value)).invoke()
    }
    // With templates saved, the button first offers them; a blank note stays one tap away.
    val templates = viewModel.settingsFlow.collectAsState()
    // Every picker callback sets pickTemplate to false before acting, so the picker closes
    // whatever the choice.
    val pickTemplate = remember { mutableStateOf(false) }
    val deletingTemplate = remember { mutableStateOf<CustomTemplate?>(null) }
    if (pickTemplate.value) {
        NoteTemplateList(
            templates.value,
            { pickTemplate.value = false },
            { pickTemplate.value = false; onNewNote(null) },
            { pickTemplate.value = false; onNewNote(it) },
            { pickTemplate.value = false; deletingTemplate.value = it },
        )
    }
    // A long-pressed template is deleted once the user confirms.
    val deleting = deletingTemplate.value
    // deleting is a local copy, so the confirm lambda still has the template's id after the same
    // click sets deletingTemplate to null.
    if (deleting != null) {
        AlertDialog(
            onDismissRequest = { deletingTemplate.value = null },
            title = ScreenComposables.DIALOG_KEY as @Composable () -> Unit,
            confirmButton = {
                TextButton(
                    onClick = { deletingTemplate.value = null; viewModel.viewModelScope.launch { viewModel.deleteTemplate(deleting.id) } },
                    content = EditorDialogLambdas.DeleteButton,
                )
            },
            dismissButton = { TextButton(onClick = { deletingTemplate.value = null }, content = EditorDialogLambdas.FallbackCancelButton) },
        )
    }
    // With an empty template list, the button skips the picker and opens a blank note directly.
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { if (templates.value.isEmpty()) onNewNote(null) else pickTemplate.value = true },
                modifier = Modifier.testTag("notes-new"),
                content = ScreenComposables.HABITS_KEY as @Composable () -> Unit,
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Kind 0 gets the query state and kind 1 gets the notes state, both with the view
            // model.
            SearchBarContent(0, query, viewModel)
            SearchBarContent(1, uiState, viewModel)
            // Sorting descending on a Boolean puts pinned notes first. The sort is stable, so each
            // group keeps the view model's order.
            val notes = uiState.value.notes.sortedByDescending { it.pinned }
            LazyColumn(Modifier.fillMaxSize()) {
                // Two fixed items come before the notes.
                item(content = EditorDialogLambdas.TitleHeaderItem)
                item(content = EditorDialogLambdas.PinHintItem)
                // Notes are keyed by id, so a note moved by a pin toggle keeps its item identity.
                // The long press launches the toggle in the view model's scope rather than the
                // composition's.
                items(notes, key = { it.id }) { note ->
                    NoteListItem(
                        note = note,
                        onClick = { onOpenNote(note.id) },
                        onLongClick = { viewModel.viewModelScope.launch { TogglePinSuspend(viewModel, note).invoke() } },
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    )
                }
            }
        }
    }
}

/** One note of the list: its title (or "Untitled"), a pin mark and the start of its text. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NoteListItem(note: Note, onClick: () -> Unit, onLongClick: () -> Unit, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .testTag("note-" + note.id)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick),
    ) {
        Column(Modifier.padding(12.dp)) {
            // Only an empty title falls back to the untitled text; a blank but non-empty title is
            // shown as it is.
            val title = note.title.ifEmpty { stringResource(R.string.note_untitled) }
            Text(
                text = if (note.pinned) "📌 $title" else title,
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The preview is omitted when empty. The title is cut to one line and the preview to
            // two, both with an ellipsis.
            if (note.preview.isNotEmpty()) {
                Text(
                    text = note.preview,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * The user's note templates to start a note from: a tap on a template hands its id to [onPick], a
 * long press the template to [onDelete] (TemplateClickAction kinds 0 and 1); the button starts a blank note through [onNewBlank], and a tap outside runs
 * [onDismiss].
 */
@Composable
fun NoteTemplateList(templates: List<CustomTemplate>, onDismiss: () -> Unit, onNewBlank: () -> Unit, onPick: (String) -> Unit, onDelete: (CustomTemplate) -> Unit) {
    // Dismissing the dialog runs onDismiss only; the blank-note button is its sole confirm action.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = ScreenComposables.TEMPLATES_KEY as @Composable () -> Unit,
        text = {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each template is shown through NoteListItem as a Note built from its id, body
                // and title, so it shares the list row layout; its keys are the template ids.
                items(templates, key = { it.id }) { template ->
                    NoteListItem(
                        Note(id = template.id, body = template.body, customTitle = template.title),
                        TemplateClickAction(onPick, template, 0) as () -> Unit, TemplateClickAction(onDelete, template, 1) as () -> Unit,
                    )
                }
            }
        },
        confirmButton = { TextButton(onClick = onNewBlank) { Text(stringResource(R.string.notes_new)) } },
    )
}
