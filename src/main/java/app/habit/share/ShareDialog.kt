/*
 * Shows shared content as a dialog offering to turn it into a note or, when allowed, into tasks.
 * Loading starts in an effect keyed on the shared uri and text, and the dialog renders whatever
 * viewModel.state holds: a preview when ready, an error message, or a spinner otherwise. Saving
 * runs in the view model's scope, and a version check keeps repeated taps from saving twice.
 */
package app.habit.share

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.notes.ui.DraftSaveJob
import app.notes.ui.EditorDialogLambdas
import app.notes.ui.ErrorState
import app.notes.ui.LoadError
import app.notes.ui.NoteSaveJob
import app.notes.ui.NoteShareViewModel
import app.notes.ui.ReadyResult
import com.calrotix.app.R
import kotlinx.coroutines.launch

/**
 * What was shared into the app: a file at [uri] or plain [text]. It can become a note, which then
 * opens through [onNavigate]; when [canImport], the text can instead be imported as tasks through
 * [onImport]. [onDismiss] drops the share.
 */
@Composable
fun ShareDialog(
    uri: String?,
    text: String?,
    onDismiss: () -> Unit,
    onNavigate: (String) -> Unit,
    canImport: Boolean,
    onImport: () -> Unit,
    viewModel: NoteShareViewModel = viewModel(),
) {
    // A change in uri or text cancels the running job and starts a new one for the new share.
    LaunchedEffect(uri, text) { DraftSaveJob(uri, viewModel, text).run() }
    // Each new state emitted by the view model recomposes the dialog.
    val state = viewModel.state.collectAsState().value
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.note_import_confirm)) },
        text = {
            when (state) {
                is ReadyResult -> Column {
                    // A blank title is left out, and only the body shows.
                    if (state.title.isNotBlank()) Text(state.title)
                    Text(state.body, maxLines = 8, overflow = TextOverflow.Ellipsis)
                }
                is ErrorState -> Text(
                    stringResource(
                        when (state.kind) {
                            LoadError.TOO_LARGE -> R.string.share_error_too_large
                            // Every other LoadError kind falls through to the generic unreadable
                            // message.
                            LoadError.BINARY -> R.string.share_error_binary
                            else -> R.string.share_error_unreadable
                        }
                    )
                )
                else -> CircularProgressIndicator()
            }
        },
        confirmButton = {
            if (state is ReadyResult) {
                // The note button exists only while the state is ReadyResult, so a save never
                // starts from a loading or error state.
                TextButton(
                    onClick = {
                        val token = viewModel.version
                        if (viewModel.renderedVersion != token) {
                            // renderedVersion is set before the launch, so a second tap on the
                            // same version finds it equal and starts nothing.
                            viewModel.renderedVersion = token
                            // This uses viewModelScope and not the composition's scope, so the
                            // save still finishes after the dialog leaves.
                            viewModel.viewModelScope.launch {
                                NoteSaveJob(viewModel, token, state) { id ->
                                    onDismiss()
                                    // When no id comes back, the dialog only closes. Otherwise the
                                    // route matches the graph's "note/{noteId}".
                                    if (id != null) onNavigate("note/$id")
                                }.run()
                            }
                        }
                    },
                    content = EditorDialogLambdas.ImportAsNoteButton,
                )
            }
            if (canImport) TextButton(onClick = onImport, content = EditorDialogLambdas.ImportAsTasksButton)
        },
        dismissButton = { TextButton(onClick = onDismiss, content = EditorDialogLambdas.DismissButton) },
    )
}
