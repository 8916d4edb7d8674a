/*
 * Draws scheduled items as positioned blocks inside a BoxWithConstraints timeline. For each entry
 * in the index-to-slot map, it looks up the item, splits the available width by the slot's column
 * count, and builds one modifier chain that positions, sizes, styles and wires gestures for the
 * block. Every block has the same height, blockHeight in dp. Taps, long presses and done toggles
 * go back through the three item callbacks, and vertical drags on a block feed the shared scroll
 * state.
 */
package app.habit.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import app.components.DoneToggle
import app.schedule.ScheduleSlot
import app.ui.panels.OffsetCallback

// Places each scheduled item as a block in the day timeline, sized and offset by its slot.
class TimeSlotContent(
    val slots: List<HabitItem>,
    val blockHeight: Float,
    val selectedId: String,
    val scrollState: ScrollableState,
    val onItemLongPress: (HabitItem) -> Unit,
    val onItemTap: (HabitItem) -> Unit,
    val widthsByIndex: State<Map<Int, ScheduleSlot>>,
    val onItemToggle: (HabitItem) -> Unit
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Only indices present in the map are drawn, and each key must be a valid index into slots
        // or the lookup throws.
        for ((idx, slot) in widthsByIndex.value) {
            val item = slots[idx]
            // Example: maxWidth 360dp with 3 columns gives slotW 120dp, gapLeft 2dp, tapPx
            // min(15dp, 6dp) = 6dp and fixedWidth 120 - 2 - 12 = 106dp. The floor at zero keeps
            // very narrow slots from giving a negative width.
            val slotW = scope.maxWidth / slot.columnCount
            val gapLeft = if (slot.columnCount > 1) 2.dp else 0.dp
            val tapPx = (slotW / 8).coerceAtMost(6.dp)
            val fixedWidth = (slotW - gapLeft - tapPx * 2).coerceAtLeast(0.dp)
            val shape = RoundedCornerShape(13)
            // Keying by item.key ties the remembered offset and gesture state to the item instead
            // of its loop position.
            key(item.key) {
                // The offset object is rebuilt only when the slot width, slot or tap margin
                // changes.
                val customScope = remember(slotW, slot, tapPx) {
                    OffsetCallback(slotW, slot, tapPx)
                }
                // The shadow is applied before the clip, so it follows the rounded shape without
                // being cut off. Only the selected item gets a primary border. Reversed vertical
                // scrolling lets drags on a block move the shared timeline. Padding comes last, so
                // it insets the content inside the clickable area.
                val timelineGestureModifier = Modifier
                    .offset(customScope)
                    .width(fixedWidth)
                    .height(blockHeight.dp)
                    .shadow(3.dp, shape)
                    .clip(shape)
                    .background(
                        if (item.isDone) MaterialTheme.colorScheme.surfaceVariant
                        else MaterialTheme.colorScheme.surface
                    )
                    .then(
                        if (item.key == selectedId) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, shape)
                        else Modifier
                    )
                    .scrollable(scrollState, Orientation.Vertical, reverseDirection = true)
                    .combinedClickable(
                        onLongClick = { onItemLongPress(item) },
                        onClick = { onItemTap(item) }
                    )
                    .padding(horizontal = 3.dp)
                Column(
                    modifier = timelineGestureModifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Done items use surfaceVariant with text dimmed to 60% alpha.
                    Text(
                        item.title,
                        color = if (item.isDone) MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                        else MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Every placed item must have a start time and a duration, and a null throws
                    // IllegalStateException. Example: 09:30 plus 45 minutes renders "09:30 –
                    // 10:15".
                    val start = checkNotNull(item.scheduledTime)
                    val duration = checkNotNull(item.durationMinutes)
                    val end = start.plusMinutes(duration.toLong())
                    Text(
                        "%02d:%02d \u2013 %02d:%02d".format(start.hour, start.minute, end.hour, end.minute),
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = if (item.isDone) 0.6f else 1.0f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall
                    )
                    // The toggle gets the done flag and a callback that reports this item to
                    // onItemToggle.
                    DoneToggle(item.isDone, { onItemToggle(item) })
                }
            }
        }
    }

}
