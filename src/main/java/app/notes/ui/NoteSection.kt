package app.notes.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calrotix.app.R

/** A group of the notes list: the pinned notes, then all the others. */
enum class NoteSection(@StringRes val titleRes: Int) {
    PINNED(R.string.notes_pinned),
    OTHERS(R.string.notes_title),
}

/** The title above one group of the notes list. */
@Composable
fun LazyItemScope.NoteSectionHeader(section: NoteSection) {
    Text(
        text = stringResource(section.titleRes),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 4.dp),
    )
}

/**
 * The notes list with no notes once loading is done: an invitation to write the first one, or,
 * while [query] holds a search, the search text that found nothing.
 */
@Composable
fun LazyItemScope.NotesEmptyContent(query: State<Any?>) {
    val text = (query.value as? String).orEmpty()
    Text(
        text = if (text.isBlank()) stringResource(R.string.notes_placeholder) else "\u201c$text\u201d",
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().padding(32.dp),
    )
}
