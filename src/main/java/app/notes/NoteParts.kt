@file:JvmName("NoteEditorKt")

package app.notes

import androidx.compose.runtime.Composable
import com.calrotix.app.domain.model.Note

// Declared only so that the first-commit restart lambdas app/account/ListAction.java (kind 14) and
// TaggedAction.java (kind 2) compile. The notes screens draw a note and its editor themselves, so
// nothing calls these and they draw nothing.

@Composable
fun NoteDetail(note: Note, onBack: () -> Unit) {
}

@Composable
fun NoteEditorField(text: String, onTextChange: (String) -> Unit, onDone: () -> Unit) {
}
