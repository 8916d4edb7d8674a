/*
 * Builds the rows of a tutorial chapter list inside a LazyListScope: a progress header, one
 * tappable row per chapter and, when needed, a restart button. ChapterListContent is itself a
 * function taking the scope, so it can be passed as a LazyColumn's content. It keeps no state of
 * its own; which chapters are expanded and how many were seen come in from the caller, and taps go
 * back out through onToggle and onRestart.
 */
package app.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrotix.app.R

internal class ChapterListContent(
    private val chapters: List<TutorialChapter>,
    private val seenCount: Int,
    private val expanded: Set<String>,
    private val onToggle: (String) -> Unit,
    private val onRestart: () -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Header: progress
        scope.item {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows seen over total, e.g. seenCount 3 with 8 chapters gives "3 / 8"; seenCount
                // is not checked against the list size.
                Text(
                    "${seenCount} / ${chapters.size}",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.weight(1f)
                )
            }
            HorizontalDivider(Modifier.padding(horizontal = 20.dp), color = MaterialTheme.colorScheme.outlineVariant)
        }
        // Each row's whole width is clickable and passes that chapter's id to onToggle; its
        // sections appear only while the id is in expanded, so the caller must update expanded for
        // the row to open or close.
        scope.items(chapters.size) { index ->
            val chapter = chapters[index]
            Column(Modifier.fillMaxWidth().clickable { onToggle(chapter.id) }) {
                Text("${chapter.emoji} ${chapter.title}")
                if (chapter.id in expanded) {
                    for (section in chapter.sections) {
                        Text(section.heading)
                        Text(section.body)
                    }
                }
            }
        }
        // Restart only once something has been seen
        if (seenCount > 0) {
            // With seenCount 0 nothing follows the last chapter row.
            scope.item {
                TextButton(onClick = onRestart) {
                    Text(stringResource(R.string.guide_reset))
                }
            }
        }
    }
}
