/*
 * Shows the guide route: the onboarding's tutorial pages become chapters, listed under a back
 * button and a title. Two composition-state sets of chapter ids drive the list: a tap toggles a
 * chapter in the open set and adds it to the seen set, whose size the list content receives, and
 * restart empties both.
 */
package app.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/**
 * The guide route: the onboarding's tutorial pages as chapters that open on a tap. Chapters
 * opened count as seen; the restart button closes them all and starts the count again.
 */
@Composable
fun GuideScreen(onBack: () -> Unit) {
    // Rebuilt on every recomposition from tutorialPages(), so chapter ids are the page ids such as
    // "tasks".
    val chapters = tutorialPages().map { page ->
        TutorialChapter(page.id, page.emoji, page.title, page.features.map { TutorialSection(it.title, it.body) })
    }
    val expanded = remember { mutableStateOf(emptySet<String>()) }
    // Only grows until restart: tapping "tasks" twice leaves expanded empty but seen at size 1.
    val seen = remember { mutableStateOf(emptySet<String>()) }
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.common_back)) }
            Text(stringResource(R.string.guide_title), style = MaterialTheme.typography.titleLarge)
        }
        // Each tap assigns a new set rather than mutating the old one, so the state change
        // triggers recomposition and the list content is rebuilt from the current values.
        LazyColumn(
            content = ChapterListContent(
                chapters,
                seen.value.size,
                expanded.value,
                onToggle = { id ->
                    expanded.value = if (id in expanded.value) expanded.value - id else expanded.value + id
                    seen.value = seen.value + id
                },
                onRestart = {
                    expanded.value = emptySet()
                    seen.value = emptySet()
                },
            ),
        )
    }
}
