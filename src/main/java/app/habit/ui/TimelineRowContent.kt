/*
 * Renders one timeline row according to its entry type: header and footer slots, an empty-filter
 * summary, the no-time section heading, an item card, an expand button for collapsed edges, or an
 * hour row. Shared screen state comes in as MutableState holders, so the callbacks built here
 * write straight into the selection, draft and editing state. Each callback object is wrapped in
 * remember, keyed on the values it captures, so recomposition reuses it until one of those
 * changes.
 */
package app.habit.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.actions.RowBoundAction
import app.actions.RowStateAction
import app.editor.EditTargetSetter
import app.labels.ExpandRowLabel
import app.tasks.CommandOption
import app.timeline.HourSlotHandler
import app.today.FilterSummary
import app.today.TimelineHourRow
import app.today.TimelineItemCard
import app.today.filterCounts
import com.calrotix.app.R
import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.CoroutineScope

/**
 * Row body selected per [TimerWorkStart]. Callbacks are remembered per row so they keep
 * their identity while their inputs are unchanged.
 */
@Composable
fun TimelineRowContent(
  row: TimelineEntry,
  header: @Composable () -> Unit,
  footer: @Composable () -> Unit,
  feedback: HapticFeedback,
  viewModel: HabitViewModel,
  selectedId: MutableState<String?>,
  draftMinutes: MutableState<Int?>,
  collapsedStart: MutableIntState,
  collapsedEnd: MutableIntState,
  lineColor: Color,
  accentColor: Color,
  focusedItem: ScheduleItem?,
  tasks: List<Task>,
  scope: CoroutineScope,
  context: Context,
  uiState: MutableState<TodayUiState>,
  isSideLayout: Boolean,
  editingId: MutableState<String?>,
  editingMinutes: MutableState<Int?>,
  nowMinutes: MutableIntState,
  snackbarHost: SnackbarHostState,
) {
  // Empty entries always show the summary for TodayFilter.ALL, using the counts from the current
  // UI state.
  when (row) {
      is HeaderEntry -> header()

      is UpdateTaskEntry -> footer()

      is EmptyEntry -> FilterSummary(TodayFilter.ALL, uiState.value.filterCounts)

      is UndatedHeaderEntry -> Column(Modifier.padding(top = 8.dp)) {
        Text(
          stringResource(R.string.today_timeline_no_time),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.titleSmall
        )
        // The hint text differs between the side layout and the normal layout.
        Text(
          stringResource(if (isSideLayout) R.string.today_timeline_no_time_hint_side else R.string.today_timeline_no_time_hint),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodySmall
        )
      }

      is CommandOption -> {
        // Kind 0 opens the editor and writes into the editing id and minutes, not into the
        // selection.
        val onClick = remember(row) { RowActionLambda(row, editingId, editingMinutes, 0) }
        // Keyed on feedback, view model and row, so a new view model rebuilds the done action.
        val onDone = remember(feedback, viewModel, row) { RowBoundAction(row, viewModel, feedback, 25) }
        val item = row.command
        // Only these item kinds can be expanded in place.
        val onToggle = if (item is TaskItem || item is HabitItem) {
          // Kind 1 toggles this item's key in selectedId and clears the draft minutes; any other
          // item kind gets a null toggle.
          remember(selectedId, row, draftMinutes) { RowActionLambda(row, selectedId, draftMinutes, 1) }
        } else null
        // Recomputed on every recomposition from the shared selection, so only the card whose key
        // equals selectedId is marked selected.
        val isSelected = selectedId.value == item.key
        val onPress = remember(row, feedback, selectedId, draftMinutes) {
          RowStateAction(row, feedback, selectedId, draftMinutes, 7)
        }
        TimelineItemCard(row.command, onClick, onDone, onToggle = onToggle, selected = isSelected, onPress = onPress)
      }

      is EdgeExpandEntry -> {
        // Keyed on both collapsed bounds and the row, so the expand action always writes to the
        // current holders.
        val onExpand = remember(collapsedStart, row, collapsedEnd) { RowBoundAction(row, collapsedStart, collapsedEnd, 26) }
        TextButton(onExpand) { ExpandRowLabel(row) }
      }

      is HourEntry -> {
        // The highlight applies only on today's timeline. For example, nowMinutes 605 gives hour
        // 10, so only the row for hour 10 is current.
        val isCurrentHour = uiState.value.isToday && nowMinutes.intValue / 60 == row.hour
        val now = nowMinutes.intValue
        // Reading draftMinutes here makes the row recompose when the draft changes. For example, a
        // draft of 135 lands in the row for hour 2 and is null in every other hour.
        val draft = draftMinutes.value
        // The draft marker only shows in the hour it falls into.
        val draftInHour = if (draft != null && draft / 60 == row.hour) draft else null
        // Slot taps use the focused item, so the handler is rebuilt whenever the focus or the task
        // list changes.
        val onSlotTap = remember(focusedItem, selectedId, viewModel, tasks, scope, context, draftMinutes) {
          HourSlotHandler(focusedItem, viewModel, selectedId, scope, tasks, snackbarHost, context, draftMinutes, 4)
        }
        val onDraftDismiss = remember(draftMinutes) { ResetValueAction(draftMinutes, 1) }
        // Rebuilt when the view model, tasks, scope or context change, so it carries the current
        // task list into showQuickAddResult.
        val onSubmit = remember(viewModel, tasks, scope, context) {
          TaskTitleSubmitHandler(viewModel, scope, tasks, snackbarHost, context)
        }
        // Without keys this is built once for the composition and stays bound to the editingId and
        // editingMinutes holders present then.
        val onEdit = remember { EditTargetSetter(editingId, editingMinutes, 8) }
        // Done goes through toggleItemDone, and select on the next line goes through
        // selectItemForMove.
        val onDone = remember(feedback, viewModel) { RowClickHandler(viewModel, feedback, 0) }
        val onSelect = remember(feedback, selectedId, draftMinutes) { RowSelectHandler(feedback, selectedId, draftMinutes, 0) }
        // selectedId.value is read here, so the hour row recomposes when the selection changes.
        TimelineHourRow(
          row.hour, row.entries, isCurrentHour, now, lineColor, accentColor, draftInHour,
          onSlotTap, onDraftDismiss, onSubmit, onEdit, onDone, onSelect, selectedId.value
        )
      }
  }
}
