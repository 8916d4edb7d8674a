package app.notes.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import app.engine.DiffRow
import app.engine.DiffRowBase
import app.engine.DiffUnchanged
import com.calrotix.app.R
import com.calrotix.app.domain.model.NoteVersion

/** Slot contents of NoteDiffContent. */
internal object NoteDiffLambdas {
    val closeIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Close, contentDescription = stringResource(R.string.common_close))
    }
    val currentLabel: @Composable () -> Unit = @Composable {
        Text(stringResource(R.string.notes_diff_current))
    }
    val previousLabel: @Composable () -> Unit = @Composable {
        Text(stringResource(R.string.notes_diff_previous))
    }
    val restoreContent: @Composable RowScope.() -> Unit = EditorDialogLambdas.RestoreButton
}

/**
 * The rows of a line diff under [headerLabel]: every row when [showAllLines] is set, otherwise
 * only the changed ones. A tap on a changed row passes its change index to [onLineClick]; changes
 * whose index is in [reverted] are dimmed. The texts, toggles and version are the screen's state,
 * passed along unchanged.
 */
internal fun DiffRowsContent(
    showAllLines: Boolean,
    lines: List<DiffRowBase>,
    previousText: String,
    currentText: String,
    reverted: SnapshotStateList<Int>,
    previousToggle: MutableState<Boolean>,
    selectedState: MutableState<Boolean>,
    headerLabel: String,
    onLineClick: (Int) -> Unit,
    currentVersion: NoteVersion?,
): LazyListScope.() -> Unit = {
    item { Text(headerLabel, style = MaterialTheme.typography.labelMedium) }
    val rows = lines.filterIsInstance<DiffRow>().filter { showAllLines || it.line !is DiffUnchanged }
    items(rows) { row ->
        val changed = row.line !is DiffUnchanged
        Box(
            Modifier
                .alpha(if (row.changeIndex in reverted) 0.5f else 1f)
                .clickable(enabled = changed) { onLineClick(row.changeIndex) },
        ) { RenderBlock(row.line) }
    }
}
