@file:JvmName("NoteEditorKt")

package app.notes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.markdown.MarkdownText
import com.calrotix.app.R
import com.calrotix.app.domain.model.Note

/** A note read-only: its title above the body drawn as markdown, with a back button running [onBack]. */
@Composable
fun NoteDetail(note: Note, onBack: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.common_back)) }
        Text(note.title, style = MaterialTheme.typography.titleLarge)
        MarkdownText(note.body)
    }
}

/** A multi-line field for a note's text; [onDone] runs from the done button. */
@Composable
fun NoteEditorField(text: String, onTextChange: (String) -> Unit, onDone: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(text, onTextChange, Modifier.fillMaxWidth(), placeholder = { Text(stringResource(R.string.notes_placeholder)) })
        Row {
            TextButton(onClick = onDone) { Text(stringResource(R.string.common_done)) }
        }
    }
}
