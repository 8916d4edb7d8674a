/*
 * Lays out the habit screen body in one of two arrangements. With useTwoPane, the header sits
 * above a row of two lazy lists: leftItems in a narrower pane and rightItems in a wider pane tied
 * to listState. Both panes are rendered through PaneItems with itemContent. Otherwise, one
 * full-screen list is built by HabitListContent from the view mode, the items and the shared drag,
 * edit, delete and selection state. A floating add button, an optional pending-action card and the
 * snackbar host are drawn over that list. Only the single-pane layout has the add button, pending
 * card and snackbar.
 */
package app.habit.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.challenges.ContentLambda
import app.task.ui.FilterStateAction
import app.ui.compose.AppSnackbarHost
import com.calrotix.app.domain.model.HabitWithProgress

class HabitScreenContent(
    val useTwoPane: Boolean,
    val viewMode: ViewMode,
    val listState: LazyListState,
    val items: List<*>,
    val contentState: MutableState<Any?>,
    val viewModel: HabitViewModel,
    val isEditable: Boolean,
    val haptics: HapticFeedback,
    val onItemClick: (String) -> Unit,
    val onCardAction: () -> Unit,
    val itemHeight: Float,
    val itemSpacing: Float,
    val selectionState: MutableState<Any?>,
    val overlay: @Composable (Dp) -> Unit,
    val pendingAction: ScheduleItem?,
    val snackbarHostState: SnackbarHostState,
    val header: @Composable () -> Unit,
    val leftItems: ArrayList<*>,
    val itemContent: ComposableLambda,
    val rightItems: ArrayList<*>,
    val reorderState: SnapshotStateList<HabitWithProgress>,
    val draggingIndex: MutableState<Int?>,
    val dragOffset: MutableFloatState,
    val editTarget: MutableState<Any?>,
    val deleteTarget: MutableState<Any?>,
    val itemPositions: SnapshotStateMap<String, Float>,
    val secondaryContent: ComposableLambda,
    val expandedState: MutableState<Any?>,
    val addDialogState: MutableState<Any?>,
    val pendingActionState: MutableState<Any?>
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            if (useTwoPane) {
                Column(modifier = Modifier.fillMaxSize()) {
                    Box(modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp)) {
                        header()
                    }
                    // weight(1f) gives the row all the height left under the header. Inside it,
                    // 0.38f and 0.62f split the width, so the left pane gets 38% and the right
                    // pane 62%.
                    Row(modifier = Modifier.weight(1f).fillMaxWidth()) {
                        // This is remembered on leftItems only. The last PaneItems argument tells
                        // the panes apart: 0 here and 1 for the right pane.
                        val leftContent = remember(leftItems) { PaneItems(leftItems, itemContent, 0) }
                        LazyColumn(
                            modifier = Modifier.weight(0.38f),
                            contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 96.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            content = leftContent
                        )
                        Box(modifier = Modifier.weight(0.62f).fillMaxHeight()) {
                            // The right pane is rebuilt only when the rightItems instance changes,
                            // not when itemContent changes.
                            val rightContent = remember(rightItems) { PaneItems(rightItems, itemContent, 1) }
                            // Only the right pane uses listState, so in this layout the state's
                            // scroll position refers to rightItems, not leftItems.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                state = listState,
                                contentPadding = PaddingValues(start = 8.dp, top = 12.dp, end = 16.dp, bottom = 96.dp),
                                content = rightContent
                            )
                            // overlay is drawn after the list in the same Box, so it sits on top
                            // of the right pane. It gets 8dp here and 16dp in single-pane timeline
                            // mode.
                            overlay(8.dp)
                        }
                    }
                }
            } else {
                // Timeline mode packs rows with no gap, and every other mode spaces them 10dp
                // apart. For example, LIST-style modes get 10dp and TIMELINE gets 0dp.
                val spacing = if (viewMode != ViewMode.TIMELINE) 10.dp else 0.dp
                // The keys leave out reorderState, header, itemContent, secondaryContent,
                // expandedState and the drag, edit, delete and position state. Swapping only those
                // instances keeps the earlier listContent and its captured references.
                val listContent = remember(
                    viewMode,
                    items,
                    contentState,
                    viewModel,
                    isEditable,
                    haptics,
                    onItemClick,
                    onCardAction,
                    itemHeight,
                    itemSpacing,
                    selectionState
                ) {
                    HabitListContent(
                        viewMode,
                        items,
                        isEditable,
                        reorderState,
                        itemContent,
                        header,
                        viewModel,
                        contentState,
                        haptics,
                        onItemClick,
                        onCardAction,
                        itemHeight,
                        itemSpacing,
                        draggingIndex,
                        dragOffset,
                        editTarget,
                        deleteTarget,
                        itemPositions,
                        selectionState,
                        secondaryContent,
                        expandedState
                    )
                }
                // The list shares listState with the two-pane right pane. The 96dp bottom padding
                // leaves scroll space below the last row.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 96.dp),
                    verticalArrangement = Arrangement.spacedBy(spacing),
                    content = listContent
                )
                // Only timeline mode draws the overlay in this layout. It is placed after the
                // list, so it draws on top.
                if (viewMode == ViewMode.TIMELINE) {
                    overlay(16.dp)
                }

                // With no keys, this is created once and keeps the addDialogState instance it
                // first captured, even if a later composition passes a different one.
                val onAddClick = remember { FilterStateAction(addDialogState, 29) }
                // The button is aligned to the bottom-end corner of the outer Box with 20dp
                // padding. Its content comes from HabitScreenSingletons, so the same composable is
                // reused on every recomposition.
                FloatingActionButton(
                    onClick = { onAddClick() },
                    modifier = Modifier.align(Alignment.BottomEnd).padding(20.dp),
                    content = HabitScreenSingletons.fabContent
                )

                // The card is shown only while pendingAction is non-null. When it is null, nothing
                // takes its place.
                val pending = pendingAction
                if (pending != null) {
                    // The card sits at the bottom-start, 88dp up, on the secondaryContainer
                    // colour. Its content is a ContentLambda given the pending item and
                    // pendingActionState, cast to the ColumnScope content type that Card takes.
                    Card(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 16.dp, end = 16.dp, bottom = 88.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
                        content = ContentLambda(18, pending, pendingActionState) as @Composable ColumnScope.() -> Unit
                    )
                }

                // The snackbar host is drawn last in this Box, centred 12dp above the bottom edge,
                // so its snackbars appear over the list, the button and the card.
                AppSnackbarHost(
                    snackbarHostState,
                    Modifier.align(Alignment.BottomCenter).padding(bottom = 12.dp)
                )
            }
        }
    }
}
