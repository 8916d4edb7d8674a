/*
 * Renders one timeline entry as a card that keeps no state of its own: every tap, check or long
 * press goes to a callback, and the new done or selected state only shows once the caller passes a
 * changed item or flag. The checkbox and clock button handle their own taps, so those taps do not
 * also reach the card's click handler.
 */
package app.today

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.habit.ui.ScheduleItem

/**
 * One entry of the today timeline outside the hour rows: its done box ([onDone]), emoji, title and
 * time, and a clock button that opens the time editor ([onClick]). A tap runs [onToggle], or the
 * editor when there is none; a long press runs [onPress]. A [selected] entry, the one picked to be
 * placed, is outlined.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TimelineItemCard(
    item: ScheduleItem,
    onClick: () -> Any?,
    onDone: () -> Any?,
    onToggle: (() -> Any?)? = null,
    selected: Boolean = false,
    onPress: () -> Any?,
) {
    // With no onToggle, a card tap falls back to onClick, so the tap and the clock button both
    // open the editor.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onLongClick = { onPress() },
                onClick = { (onToggle ?: onClick)() },
            ),
        border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
        colors = CardDefaults.cardColors(
            containerColor = if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
        ),
    ) {
        Row(Modifier.padding(horizontal = 4.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
            // The box shows item.isDone but ignores the new checked value; onDone must flip the
            // entry, or the box will not change.
            Checkbox(checked = item.isDone, onCheckedChange = { onDone() })
            Text(item.emoji)
            Spacer(Modifier.width(8.dp))
            // Weight 1 gives the text the width left after the checkbox, emoji and button, so a
            // long title is cut with an ellipsis instead of pushing the button off the card.
            Column(Modifier.weight(1f)) {
                Text(
                    item.title,
                    style = MaterialTheme.typography.bodyLarge,
                    textDecoration = if (item.isDone) TextDecoration.LineThrough else null,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                val time = item.time()
                // An empty time string means the entry has no time, so the card shows only the
                // title line.
                if (time.isNotEmpty()) {
                    Text(time, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            // The clock button always runs onClick, even when a card tap toggles the entry
            // instead.
            IconButton(onClick = { onClick() }) {
                Icon(Icons.Outlined.Schedule, contentDescription = null)
            }
        }
    }
}
