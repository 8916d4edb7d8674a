/*
 * Draws the screen that compares two versions of a note. The invoke method picks between the bare
 * layout and one wrapped in a themed Surface. The layout is a top bar with a close button, then
 * chips that write previousToggle to switch between the current and previous version, then a
 * header and legend. Below these, a body shows a spinner, a no-changes hint or a LazyColumn, and a
 * footnote and restore button close the screen. The texts, styles, selection state, header label
 * and click callback go straight into DiffRowsContent, which builds the list items.
 */
package app.notes.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.engine.DiffRow
import app.engine.DiffRowBase
import app.engine.DiffUnchanged
import com.calrotix.app.R
import com.calrotix.app.domain.model.NoteVersion
import java.time.format.DateTimeFormatter

class NoteDiffContent(
    val onRestore: () -> Unit,
    val onClose: () -> Unit,
    val previousVersion: NoteVersion?,
    val dateFormatter: DateTimeFormatter,
    val currentTitle: String,
    val previousToggle: MutableState<Boolean>,
    val diffLines: List<DiffRowBase>?,
    val showAllLines: Boolean,
    val previousText: String,
    val currentText: String,
    val selectedState: MutableState<Boolean>,
    val headerLabel: String,
    val onLineClick: (Int) -> Unit,
    val currentVersion: NoteVersion?,
    val textStyle: SnapshotStateList<Int>,
    val selector: Int,
) {
    /**
     * A selector of 0 gives the bare Content, and any other value gives the Surface-wrapped
     * version with the status bar theme applied.
     */
    @Composable
    operator fun invoke() {
        when (selector) {
            0 -> Content()
            else -> Wrapper()
        }
    }

    @Composable
    private fun Content() {
        Column(
            modifier = Modifier.fillMaxSize().systemBarsPadding(),
        ) {
            Row(
                modifier = Modifier.padding(start = 4.dp, top = 8.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onClose, content = NoteDiffLambdas.closeIcon)
                Text(
                    stringResource(R.string.notes_diff_title),
                    style = MaterialTheme.typography.titleLarge,
                )
            }
            // The version is read once into a local, so the enabled check and the header both work
            // from the same reference and smart-cast it to non-null.
            val previous = previousVersion
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterChip(
                        selected = !previousToggle.value,
                        onClick = { previousToggle.value = false },
                        label = NoteDiffLambdas.currentLabel,
                    )
                    // Without a previous version this chip is disabled, so previousToggle can only
                    // become true through it when one exists.
                    FilterChip(
                        selected = previousToggle.value,
                        onClick = { previousToggle.value = true },
                        label = NoteDiffLambdas.previousLabel,
                        enabled = previous != null,
                    )
                }
                // The previous-version header needs both the toggle and a saved version. If the
                // toggle is on but no version exists, the header falls back to the current one.
                val headerText = if (previousToggle.value && previous != null) {
                    stringResource(
                        R.string.notes_diff_header_previous,
                        previous.savedAtLocal().format(dateFormatter),
                        currentTitle,
                    )
                } else {
                    stringResource(R.string.notes_diff_header_current, currentTitle)
                }
                Text(
                    text = headerText,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge,
                )
                Text(
                    stringResource(R.string.notes_diff_legend),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The weight lets the diff area take the height left between the header and the bottom
            // footnote and button.
            Box(
                modifier = Modifier.weight(1f).fillMaxWidth().padding(top = 8.dp),
            ) {
                // A null list means the rows are still being computed, so the spinner shows until
                // a list arrives.
                val lines = diffLines
                if (lines == null) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                } else if (!showAllLines && lines.none { it is DiffRow && it.line !is DiffUnchanged }) {
                    // Nothing but unchanged lines: show a hint instead of the list.
                    Text(
                        stringResource(R.string.notes_diff_no_changes),
                        modifier = Modifier.align(Alignment.Center).padding(16.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else {
                    // DiffRowsContent receives the full row list together with both texts and the
                    // shared state. It is given as the LazyColumn content and emits the items.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                        content = DiffRowsContent(
                            showAllLines,
                            lines,
                            previousText,
                            currentText,
                            textStyle,
                            previousToggle,
                            selectedState,
                            headerLabel,
                            onLineClick,
                            currentVersion,
                        ),
                    )
                }
            }
            Text(
                stringResource(R.string.notes_diff_safe),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // Restoring is left entirely to the onRestore callback, and this screen changes no
            // state itself.
            Button(
                onClick = onRestore,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                content = NoteDiffLambdas.restoreContent,
            )
        }
    }

    @Composable
    private fun Wrapper() {
        ApplyStatusBarTheme()
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.surface,
        ) {
            Content()
        }
    }
}
