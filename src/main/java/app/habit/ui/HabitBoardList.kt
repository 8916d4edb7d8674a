package app.habit.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.res.stringResource
import app.challenges.LazyItemContent
import com.calrotix.app.R
import com.calrotix.app.domain.model.HabitWithProgress

/** How the habit board lists the day: habit cards, or the day's timeline by the hour. */
enum class ViewMode { LIST, TIMELINE }

/**
 * The rows of one pane of the two-pane board: each timeline entry of [items], keyed by its own
 * key and drawn by [itemContent]. Every kind does the same.
 */
class PaneItems(
    private val items: List<*>,
    private val itemContent: ComposableLambda,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val content = LazyItemContent(items, itemContent, 4)
        scope.items(items.size, key = { (items[it] as TimelineEntry).key() }) { index -> content(this, index) }
    }
}

/**
 * The rows of the one-pane board, after the [header]. In [ViewMode.TIMELINE] they are the day's
 * timeline entries ([items]) drawn by [itemContent]. Otherwise they are the habit cards: while
 * [isEditable] the cards of [reorderState], the list a long-press drag reorders (its order is saved
 * when the drag ends), else the cards of [items] as they come. Below the rows, [secondaryContent]
 * adds what the board shows after its habits.
 */
class HabitListContent(
    private val viewMode: ViewMode,
    private val items: List<*>,
    private val isEditable: Boolean,
    private val reorderState: SnapshotStateList<HabitWithProgress>,
    private val itemContent: ComposableLambda,
    private val header: @Composable () -> Unit,
    private val viewModel: HabitViewModel,
    private val contentState: MutableState<Any?>,
    private val haptics: HapticFeedback,
    private val onItemClick: (String) -> Unit,
    private val onCardAction: () -> Unit,
    private val itemHeight: Float,
    private val itemSpacing: Float,
    private val draggingIndex: MutableState<Int?>,
    private val dragOffset: MutableFloatState,
    private val editTarget: MutableState<Any?>,
    private val deleteTarget: MutableState<Any?>,
    private val itemPositions: SnapshotStateMap<String, Float>,
    private val selectionState: MutableState<Any?>,
    private val secondaryContent: ComposableLambda,
    private val expandedState: MutableState<Any?>,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        scope.item("header") { header() }
        if (viewMode == ViewMode.TIMELINE) {
            PaneItems(items, itemContent, 2)(scope)
        } else {
            val habits = if (isEditable) reorderState else items as List<HabitWithProgress>
            val row = HabitListItem(
                habits, haptics, viewModel, onItemClick, onCardAction, itemHeight, itemSpacing,
                draggingIndex, dragOffset, editTarget, deleteTarget, itemPositions, reorderState,
            )
            scope.items(habits.size, key = { "habit-" + habits[it].habit.id }) { index -> row(this, index) }
        }
        scope.item("secondary") { (secondaryContent as @Composable () -> Unit)() }
    }
}

/** Shared slot contents of the habit board. */
object HabitScreenSingletons {
    /** The add button's icon, described as a new habit. */
    val fabContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.habit_new))
    }
}
