package app.habit.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.todayTaskItems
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
 * The rows of the one-pane board. In [ViewMode.TIMELINE] they are the day's timeline entries
 * ([items], their head among them) drawn by [itemContent]. Otherwise the [header] comes first, then
 * the habit cards: while
 * [isEditable] the cards of [reorderState], the list a long-press drag reorders (its order is saved
 * when the drag ends), else the cards of [items] as the filter row arranges them, with a head
 * ([HabitSectionHeader]) before each section. A card's sport button keeps its habit in
 * [expandedState] before it runs [onCardAction]. After the cards come the day's tasks of the state
 * in [contentState] (a tap on one puts it into [selectionState]), then [secondaryContent].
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
        if (viewMode == ViewMode.TIMELINE) {
            // The entries hold their own head row (HeaderEntry), drawn by itemContent.
            PaneItems(items, itemContent, 2)(scope)
        } else {
            scope.item("header") { header() }
            val rows = if (isEditable) reorderState else items
            val habits = rows.filterIsInstance<HabitWithProgress>()
            for (row in rows) {
                if (row is HabitSectionHeader) {
                    scope.item("section-" + row.labelRes) {
                        Text(stringResource(row.labelRes), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleSmall)
                    }
                    continue
                }
                val habit = row as HabitWithProgress
                val index = habits.indexOf(habit)
                scope.item("habit-" + habit.habit.id) {
                    val onSport = { expandedState.value = habit; onCardAction() }
                    HabitListItem(
                        habits, haptics, viewModel, onItemClick, onSport, itemHeight, itemSpacing,
                        draggingIndex, dragOffset, editTarget, deleteTarget, itemPositions, reorderState,
                    )(this, index)
                }
            }
            val state = contentState as State<TodayUiState>
            if (state.value.dayTasks.isNotEmpty()) scope.item("tasks") { TodayContentLambda.tasksItem(this) }
            scope.todayTaskItems(state.value.dayTasks, viewModel, state, selectionState as MutableState<TodayTask?>)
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
