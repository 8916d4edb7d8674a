package app.notes.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/** Fixed rows of the notes screens' lists. */
object NotesComposableSingletons {
    /** The hint above a note's version history. */
    val hint: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.notes_history_hint),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
