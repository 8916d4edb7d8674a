/*
 * Holds the text shown inside dialog buttons and a few lazy-list items on the notes screens, each
 * as a composable lambda stored in a val. Each lambda is a single instance on the object, so
 * callers pass the same reference on every recomposition instead of building a new lambda at the
 * call site. Button entries take a RowScope receiver, which fits a button's content slot, and the
 * LazyItemScope entries fit the item block of a lazy list.
 */
package app.notes.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.util2.TitledCard
import com.calrotix.app.R

/**
 * Shared slot contents for the notes screens: button labels and list header items.
 */
internal object EditorDialogLambdas {
    /**
     * Renders the common_ok string; ConfirmButton renders the same text.
     */
    val OkButton: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.common_ok))
    }
    val CloseButton: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.common_close))
    }
    /**
     * Small hint text in the muted onSurfaceVariant color, with 4 dp of space below it.
     */
    val HistoryHintItem: @Composable LazyItemScope.() -> Unit = @Composable {
        Text(
            text = stringResource(R.string.notes_history_hint),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(bottom = 4.dp)
        )
    }
    val SaveTemplateButton: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.notes_save_template_confirm))
    }
    /**
     * CancelButton, CancelButtonAlt, DismissButton, DiscardButton and FallbackCancelButton all
     * render the action_cancel string, so changing that one resource changes all five labels.
     */
    val CancelButton: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.action_cancel))
    }
    val CancelButtonAlt: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.action_cancel))
    }
    val ImportAsNoteButton: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.note_import_as_note))
    }
    val ImportAsTasksButton: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.note_import_as_tasks))
    }
    val ImportConfirmButton: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.note_import_confirm))
    }
    val DismissButton: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.action_cancel))
    }
    val ConfirmButton: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.common_ok))
    }
    val RevertHunkButton: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.notes_diff_revert_hunk))
    }
    val RestoreButton: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.notes_diff_restore))
    }
    /**
     * Passes the notes title and subtitle strings to TitledCard as a list header item.
     */
    val TitleHeaderItem: @Composable LazyItemScope.() -> Unit = @Composable {
        TitledCard(
            title = stringResource(R.string.notes_title),
            subtitle = stringResource(R.string.notes_subtitle),
        )
    }
    val DiscardButton: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.action_cancel))
    }
    /**
     * Uses the same muted style as HistoryHintItem, but with a 16 dp inset on both sides and 4 dp
     * on top instead of space below.
     */
    val PinHintItem: @Composable LazyItemScope.() -> Unit = @Composable {
        Text(
            text = stringResource(R.string.notes_longpress_pin),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp)
        )
    }
    val DeleteButton: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.notes_delete))
    }
    val FallbackCancelButton: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.action_cancel))
    }
}
