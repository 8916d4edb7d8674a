package app.habit.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.calrotix.app.R
import com.calrotix.app.domain.model.HabitWithProgress

/**
 * One habit of the board list: the habit's card with edit and delete buttons. A long press starts
 * a drag that moves the card by [dragOffset] while [isDragging]; [onDrag] gets each vertical step,
 * [onDragEnd] the end or cancel. [onMeasured] gets the card's height in pixels whenever it
 * changes, so the list can tell how far a card must travel to swap places.
 */
@Composable
internal fun HabitCardLayout(
    habit: HabitWithProgress,
    onToggle: () -> Any?,
    onClick: () -> Any?,
    onCardAction: () -> Any?,
    onEdit: () -> Any?,
    onDelete: () -> Any?,
    modifier: Modifier?,
    isDragging: Boolean,
    dragOffset: Float,
    onMeasured: (Float) -> Any?,
    onDragStart: () -> Any?,
    onDrag: (Float) -> Any?,
    onDragEnd: () -> Any?,
) {
    // The gesture detector (HabitBoardCollector) outlives recompositions, so it reads the latest
    // handlers through these states (as rememberUpdatedState keeps them). Its end and cancel
    // handlers also put the card's own offset state back to 0; the offset the card draws is the
    // board's, which onDragEnd resets.
    val dragStart = remember { mutableStateOf<() -> Unit>({}) }.apply { value = { onDragStart() } }
    val dragMove = remember { mutableStateOf<(Offset) -> Unit>({}) }.apply { value = { amount -> onDrag(amount.y) } }
    val dragEnd = remember { mutableStateOf<() -> Unit>({}) }.apply { value = { onDragEnd() } }
    val settledOffset = remember { mutableFloatStateOf(0f) }
    Card(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .zIndex(if (isDragging) 1f else 0f)
            .graphicsLayer { translationY = dragOffset }
            .onSizeChanged { onMeasured(it.height.toFloat()) }
            .pointerInput(Unit) { HabitBoardCollector(dragStart, dragEnd, settledOffset, dragMove)(this) }
            .clickable { onToggle() },
        elevation = CardDefaults.cardElevation(defaultElevation = if (isDragging) 8.dp else 1.dp),
    ) {
        HabitCardContent2(
            false,
            Color(habit.habit.color.hex).value.toLong(),
            habit,
            { onClick() },
            { onClick() },
            { onToggle() },
            { onCardAction() },
        )
        Row(
            Modifier.fillMaxWidth().padding(end = 8.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.End,
        ) {
            IconButton(onClick = { onEdit() }) {
                Icon(Icons.Outlined.Edit, contentDescription = stringResource(R.string.habit_edit))
            }
            IconButton(onClick = { onDelete() }) {
                Icon(Icons.Outlined.Delete, contentDescription = stringResource(R.string.common_delete))
            }
        }
    }
}

/**
 * One hour's piece of a habit's block on the day timeline, [height] tall. The piece that carries
 * the habit's text ([showLabel]) shows its emoji and title, struck through once done, with an edit
 * button; the habit picked to be moved ([isCurrent]) gets an outline. A tap runs [onClick], a long
 * press [onLongClick].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun HabitBlockLayout(
    habit: HabitItem,
    onClick: () -> Any?,
    onEditClick: () -> Any?,
    modifier: Modifier,
    height: Dp,
    shape: Shape,
    showLabel: Boolean,
    color: Color?,
    isCurrent: Boolean,
    onLongClick: () -> Any?,
) {
    val fill = color ?: Color(habit.item.habit.color.hex)
    val outline = if (isCurrent) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, shape) else Modifier
    Box(
        modifier
            .height(height)
            .clip(shape)
            .background(fill.copy(alpha = if (habit.isDone) 0.35f else 0.8f))
            .then(outline)
            .combinedClickable(onLongClick = { onLongClick() }, onClick = { onClick() }),
        contentAlignment = Alignment.TopStart,
    ) {
        if (showLabel) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "${habit.emoji} ${habit.title}",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.labelMedium,
                    textDecoration = if (habit.isDone) TextDecoration.LineThrough else null,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                if (height >= 24.dp) {
                    IconButton(onClick = { onEditClick() }, modifier = Modifier.height(24.dp)) {
                        Icon(Icons.Outlined.Edit, contentDescription = null)
                    }
                }
            }
        }
    }
}
