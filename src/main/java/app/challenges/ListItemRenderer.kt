/*
 * Renders one row of a lazy list as a challenge template, remote group, note version, tag chip,
 * note or money transaction, chosen by an integer kind. A ListItemRenderer holds an untyped item
 * list plus untyped callbacks and state values. Its itemContent lambda casts these to what the
 * chosen kind needs and hands off to a private composable. The caller must keep kind, item type,
 * callbacks and state consistent, because the casts run only when a row is composed. Clicks leave
 * through the supplied lambdas or view models, and the renderers keep no state of their own.
 */
package app.challenges

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.ChallengeTemplateCard
import app.grove.ui.NoteListItem
import app.notes.ui.NotesUiState
import app.notes.ui.NotesViewModel
import com.calrotix.app.R
import com.calrotix.app.domain.model.ChallengeTemplate
import com.calrotix.app.domain.model.MoneyTransaction
import com.calrotix.app.domain.model.MoneyTransactionSource
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.NoteVersion
import com.calrotix.app.domain.model.RemoteGroup
import java.time.format.DateTimeFormatter

/**
 * Item content for the app's lazy lists. [kind] selects which list the item at an index
 * belongs to; [callbacks] and [state] carry what that item type needs.
 * Any kind other than the named ones renders a money transaction.
 */
class ListItemRenderer(
    private val items: List<Any?>,
    private val callbacks: Any?,
    private val state: Any?,
    private val kind: Int,
) {
    /**
     * items[index] is cast according to kind. A kind that does not match the list's element type
     * throws ClassCastException when that row is composed, not when the renderer is built.
     */
    val itemContent: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        when (kind) {
            KIND_CHALLENGE -> {
                val t = items[index] as ChallengeTemplate
                renderChallengeItem(
                    template = t,
                    viewModel = callbacks as ChallengesViewModel,
                    state = state as State<ChallengesUiState>,
                )
            }
            KIND_REMOTE_GROUP -> {
                val g = items[index] as RemoteGroup
                renderRemoteGroupItem(
                    group = g,
                    onSelect = callbacks as (RemoteGroup) -> Unit,
                )
            }
            KIND_VERSION -> {
                val v = items[index] as NoteVersion
                renderNoteVersionItem(
                    version = v,
                    onRestore = callbacks as (NoteVersion) -> Unit,
                    formatter = state as DateTimeFormatter,
                )
            }
            KIND_TAB -> {
                val t = items[index] as String
                renderNoteTabItem(
                    tag = t,
                    viewModel = callbacks as NotesViewModel,
                    state = state as State<NotesUiState>,
                )
            }
            // The roles are swapped compared with the challenge and tab kinds: callbacks is the
            // open lambda and state carries the NotesViewModel.
            KIND_NOTE -> {
                val n = items[index] as Note
                renderNoteItem(
                    note = n,
                    onOpen = callbacks as (Note) -> Unit,
                    viewModel = state as NotesViewModel,
                )
            }
            else -> {
                val txn = items[index] as MoneyTransaction
                renderTransactionItem(
                    txn = txn,
                    formatter = state as DateTimeFormatter,
                    unitSuffix = callbacks as String,
                )
            }
        }
    }

    /**
     * These are the kind codes passed to the constructor. Any other value, including negative
     * ones, selects the transaction renderer.
     */
    companion object {
        const val KIND_CHALLENGE = 0
        const val KIND_REMOTE_GROUP = 1
        const val KIND_VERSION = 2
        const val KIND_TAB = 3
        const val KIND_NOTE = 4
    }
}

@Composable
private fun renderChallengeItem(
    template: ChallengeTemplate,
    viewModel: ChallengesViewModel,
    state: State<ChallengesUiState>,
) {
    // Reading state.value during composition ties this card to the state holder, so the card
    // recomposes when the joined ids change.
    val isActive = state.value.activeTemplateIds.contains(template.id)
    ChallengeTemplateCard(template, isActive) { viewModel.joinChallenge(template) }
}

@Composable
private fun renderRemoteGroupItem(
    group: RemoteGroup,
    onSelect: (RemoteGroup) -> Unit,
) {
    // The whole card is the click target, and its container uses surfaceVariant at half alpha.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelect(group) },
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
        ),
    ) {
        Text(
            text = group.name,
            modifier = Modifier.padding(16.dp),
        )
    }
}

@Composable
private fun renderNoteVersionItem(
    version: NoteVersion,
    onRestore: (NoteVersion) -> Unit,
    formatter: DateTimeFormatter,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onRestore(version) }
            .padding(vertical = 10.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // savedAtLocal() is formatted with the formatter passed in as state, so whoever builds
            // the renderer sets the timestamp pattern.
            val saved = version.savedAtLocal().format(formatter)
            Text(
                text = saved,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
            )
            // Checkpoint versions get an extra small label, placed 6 dp after the timestamp.
            if (version.isCheckpoint) {
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = stringResource(R.string.notes_history_checkpoint),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        // An empty preview falls back to a placeholder string, so the second line is never blank.
        // Longer text is cut at two lines.
        val preview = version.preview.ifEmpty { stringResource(R.string.notes_history_empty_line) }
        Text(text = preview, style = MaterialTheme.typography.bodyMedium, maxLines = 2)
    }
    // The divider sits outside the Column, so it is not part of the clickable area.
    HorizontalDivider()
}

@Composable
private fun renderNoteTabItem(
    tag: String,
    viewModel: NotesViewModel,
    state: State<NotesUiState>,
) {
    // Selection is plain string equality with activeTag. Duplicate tags would both show as
    // selected, and an activeTag that matches no tag selects none.
    val isSelected = state.value.activeTag == tag
    FilterChip(
        selected = isSelected,
        onClick = { viewModel.onTagSelected(tag) },
        label = { Text(text = tag) },
    )
}

@Composable
private fun renderNoteItem(
    note: Note,
    onOpen: (Note) -> Unit,
    viewModel: NotesViewModel,
) {
    // A long press calls deleteNote on the view model directly; nothing here asks for
    // confirmation.
    NoteListItem(
        note = note,
        onClick = { onOpen(note) },
        onLongClick = { viewModel.deleteNote(note) },
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
    )
}

@Composable
private fun renderTransactionItem(
    txn: MoneyTransaction,
    formatter: DateTimeFormatter,
    unitSuffix: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets this column take the width left over after the source label on the
        // right.
        Column(modifier = Modifier.weight(1f)) {
            // Only positive deltas get an explicit plus sign, since negative numbers already print
            // their minus. For example, delta 5 gives "+5", delta -3 gives "-3" and delta 0 gives
            // "0", each followed by unitSuffix.
            val sign = if (txn.delta > 0) "+" else ""
            val label = "$sign${txn.delta}$unitSuffix"
            // Zero counts as non-negative here, so a zero delta is drawn in the primary colour,
            // the same as a gain.
            val color = if (txn.delta >= 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
            Text(text = label, style = MaterialTheme.typography.bodyLarge, color = color)
            val time = txn.createdAt.format(formatter)
            Text(
                text = time,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // Only INTEREST gets its own label; every other source value is shown with the manual
        // label.
        val source = if (txn.source == MoneyTransactionSource.INTEREST) {
            stringResource(R.string.task_history_source_interest)
        } else {
            stringResource(R.string.task_history_source_manual)
        }
        Text(
            text = source,
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
