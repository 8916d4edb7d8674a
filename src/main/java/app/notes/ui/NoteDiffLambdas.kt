package app.notes.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import app.engine.ChangedSegments
import app.engine.DiffAdded
import app.engine.DiffKind
import app.engine.DiffRemoved
import app.engine.DiffRow
import app.engine.DiffRowBase
import app.engine.DiffUnchanged
import app.engine.FoldedLines
import app.engine.Segment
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
 * The rows of a line diff under [headerLabel], as ComputeLineDiff gives them: changes with two
 * lines of context, longer unchanged runs folded to one row, which [showAllLines] (or a tap on a
 * fold, through [selectedState]) opens. A tap on a changed row passes its change index to
 * [onLineClick]; changes whose index is in [reverted] are dimmed. The texts, the toggle and the
 * version are the screen's state, passed along unchanged.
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
    val rows = if (!showAllLines) lines else lines.flatMap { row ->
        if (row is FoldedLines) row.lines.map { DiffRow(DiffUnchanged(it as String), -1) } else listOf(row)
    }
    items(rows) { row ->
        if (row is FoldedLines) {
            Text(
                "⋯ ${row.lines.size}",
                Modifier.fillMaxWidth().clickable { selectedState.value = true }.padding(4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
        } else if (row is DiffRow) {
            val changed = row.line !is DiffUnchanged
            Box(
                Modifier
                    .alpha(if (row.changeIndex in reverted) 0.5f else 1f)
                    .clickable(enabled = changed) { onLineClick(row.changeIndex) },
            ) { RenderBlock(row.line) }
        }
    }
}

/**
 * The new text of a line diff with the changes whose index is in [reverted] taken back to the old
 * text: unchanged and folded lines stay, a reverted change keeps its old side, any other its new.
 */
internal fun revertChanges(rows: List<DiffRowBase>, reverted: Collection<Int>): String {
    val lines = ArrayList<String>()
    for (row in rows) {
        if (row is FoldedLines) {
            row.lines.forEach { lines += it as String }
            continue
        }
        val diffRow = row as DiffRow
        val old = diffRow.changeIndex in reverted
        when (val line = diffRow.line) {
            is DiffUnchanged -> lines += line.text
            is DiffAdded -> if (!old) lines += line.text
            is DiffRemoved -> if (old) lines += line.text
            else -> lines += ((line as ChangedSegments).segments as List<Segment>)
                .filter { it.kind == DiffKind.SAME || it.kind == (if (old) DiffKind.REMOVED else DiffKind.ADDED) }
                .joinToString("") { it.text }
        }
    }
    return lines.joinToString("\n")
}
