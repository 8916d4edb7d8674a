/*
 * Turns a note link payload into a Note and shows it in a dialog for import, together with an
 * extension that stores a note. The payload is Base64-decompressed, decoded as text and parsed as
 * a JSON transfer packet, and a Note is built from the packet's body and title. When no note comes
 * out, the dialog shows only an error and an OK button.
 */
package app.habit.items

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.viewModelScope
import app.notes.ui.NoteShareViewModel
import com.calrotix.app.R
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.transfer.NoteTransferCodec
import com.calrotix.app.domain.transfer.TransferDefaults
import com.calrotix.app.util.decompressFromBase64
import kotlinx.coroutines.launch

/**
 * The note a note link carries in [payload], offered for import: [onSave] gets the note, and the
 * dialog then closes through [onDismiss]. A payload that holds no note only says so.
 */
@Composable
fun ItemDialog(payload: String, onDismiss: () -> Unit, onSave: (Note) -> Unit) {
    // Keyed on payload, so decoding runs once per payload and not on every recomposition.
    val note = remember(payload) {
        // Any failure in decompressing, decoding or parsing becomes null, and the error dialog
        // shows instead of a crash.
        runCatching {
            TransferDefaults.json.decodeFromString(
                NoteTransferCodec.Packet.serializer(),
                payload.decompressFromBase64().decodeToString(),
            ).note
        }.getOrNull()?.let { Note(body = it.body, customTitle = it.title) }
    }
    if (note == null) {
        AlertDialog(
            onDismissRequest = onDismiss,
            text = { Text(stringResource(R.string.note_transfer_invalid)) },
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_ok)) } },
        )
        // Without this return, the import dialog would be drawn as well.
        return
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(note.title) },
        text = { Text(note.body, maxLines = 8, overflow = TextOverflow.Ellipsis) },
        confirmButton = {
            TextButton(onClick = {
                onSave(note)
                onDismiss()
            }) { Text(stringResource(R.string.note_import_confirm)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) } },
    )
}

/** Stores an imported note with its first version. */
fun NoteShareViewModel.save(note: Note) {
    // The launch is tied to the view model and not to the composition, so the save goes on after
    // the dialog closes.
    viewModelScope.launch {
        noteRepository.upsertNote(note)
        // This runs only after upsertNote returns, and if upsertNote throws, no version is saved.
        noteRepository.saveAutoVersion(note)
    }
}
