package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.ui.SettingsViewModel
import app.ui.tasks.SettingsScreen
import com.calrotix.app.R
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.habit.ui.HabitBlockLayout
import app.habit.ui.HabitCardLayout
import app.habit.ui.HabitItem
import com.calrotix.app.domain.model.HabitWithProgress
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState
import app.habit.ui.HabitRowLayout
import app.habit.ui.SessionCardLayout
import app.habit.ui.TodayBoardHeader
import app.habit.ui.TodayUiState
import app.today.TimelineHourRow
import app.ui.list.GroupedList
import app.widgets.HabitProgressBar
import app.widgets.ProgressCounter
import com.calrotix.app.domain.model.FocusSession

/** Helpers of the today board: the day timeline's scale and the sport session's rest countdown. */
object ColorPickerSection {
    /** Height of one minute in the day timeline: an hour row is 60 dp tall. */
    private const val MINUTE_HEIGHT = 1f

    /** The vertical distance of [minute] minutes in the day timeline; 15 gives 15 dp. */
    @JvmStatic
    fun minuteToDp(minute: Int): Dp = Dp(minute * MINUTE_HEIGHT)

    /**
     * Starts a rest countdown of [seconds]: [restSeconds] keeps the chosen length, [restTimer] the
     * seconds left; the sheet's host lowers it once a second ([app.habit.ui.CountdownCoroutine])
     * while it is above 0.
     */
    @JvmStatic
    fun applyCounter(seconds: Int, restSeconds: MutableState<Int>, restTimer: MutableIntState, scope: CoroutineScope) {
        restSeconds.value = seconds
        restTimer.intValue = seconds
    }

    /** One habit card of the board list; see [app.habit.ui.HabitCardLayout]. */
    @JvmStatic
    @Composable
    fun HabitCard(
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
    ) = HabitCardLayout(habit, onToggle, onClick, onCardAction, onEdit, onDelete, modifier, isDragging, dragOffset, onMeasured, onDragStart, onDrag, onDragEnd)

    /** One hour's piece of a habit's block on the day timeline; see [app.habit.ui.HabitBlockLayout]. */
    @JvmStatic
    @Composable
    fun HabitBlock(
        habit: HabitItem,
        onClick: () -> Any?,
        onEditClick: () -> Any?,
        modifier: Modifier,
        height: Dp,
        shape: Shape,
        showLabel: Boolean,
        color: Color? = null,
        isCurrent: Boolean,
        onLongClick: () -> Any?,
    ) = HabitBlockLayout(habit, onClick, onEditClick, modifier, height, shape, showLabel, color, isCurrent, onLongClick)

    /** One hour of the day timeline; see [app.today.TimelineHourRow]. The two colours come packed. */
    @JvmStatic
    @Composable
    fun HourTimeline(
        hour: Int,
        entries: ArrayList<*>,
        isCurrentHour: Boolean,
        now: Int,
        lineColor: Long,
        accentColor: Long,
        draft: Int?,
        onSlotTap: (Int) -> Unit,
        onDraftDismiss: () -> Any?,
        onSubmit: (String, Int) -> Unit,
        onEdit: (HabitItem) -> Unit,
        onDone: (HabitItem) -> Unit,
        onSelect: (HabitItem) -> Unit,
        selectedId: String?,
    ) = TimelineHourRow(
        hour, entries, isCurrentHour, now, Color(lineColor.toULong()), Color(accentColor.toULong()), draft,
        onSlotTap, onDraftDismiss, onSubmit, onEdit, onDone, onSelect, selectedId,
    )

    /** A searchable list of groups and items, [width] dp wide; see [app.ui.list.GroupedList]. */
    @JvmStatic
    @Composable
    fun HabitHeader(
        listState: LazyListState,
        groups: Map<*, *>,
        items: List<*>,
        width: Float,
        query: String,
        onQueryChange: (String) -> Unit,
        onItemClick: (Any) -> Unit,
        onGroupToggle: (Any) -> Unit,
    ) = GroupedList(listState, groups, items, Dp(width), query, onQueryChange, onItemClick, onGroupToggle)

    /** The water counter of a habit; see [app.widgets.ProgressCounter]. The accent comes packed. */
    @JvmStatic
    @Composable
    fun ProgressBar(count: Int, target: Int, glassMl: Int, accent: Long, onTap: () -> Unit) =
        ProgressCounter(count, target, glassMl, Color(accent.toULong()), onTap)

    /** A habit's round progress tap target; see [app.widgets.HabitProgressBar]. The accent comes packed. */
    @JvmStatic
    @Composable
    fun HabitProgress(habit: HabitWithProgress, accent: Long, onTap: () -> Unit) =
        HabitProgressBar(habit, Color(accent.toULong()), onTap)

    /** A habit row with its icon, title and subtitle; see [app.habit.ui.HabitRowLayout]. */
    @JvmStatic
    @Composable
    fun HabitRow(
        title: String,
        subtitle: String,
        iconRes: Int,
        colorRes: Int,
        onClick: () -> Unit,
        onLongClick: () -> Unit,
        onToggle: () -> Unit,
        trailing: @Composable () -> Unit,
    ) = HabitRowLayout(title, subtitle, iconRes, colorRes, onClick, onLongClick, onToggle, trailing, compact = false)

    /** [HabitRow] on one short line. */
    @JvmStatic
    @Composable
    fun HabitRowCompact(
        title: String,
        subtitle: String,
        iconRes: Int,
        colorRes: Int,
        onClick: () -> Unit,
        onLongClick: () -> Unit,
        onToggle: () -> Unit,
        trailing: @Composable () -> Unit,
    ) = HabitRowLayout(title, subtitle, iconRes, colorRes, onClick, onLongClick, onToggle, trailing, compact = true)

    /** The head of the today board with its edit actions; see [app.habit.ui.TodayBoardHeader]. */
    @JvmStatic
    @Composable
    fun TodayScreen(
        uiState: TodayUiState,
        isEditing: Boolean,
        onItemClick: () -> Unit,
        onEdit: () -> Unit,
        onDeleteHabit: () -> Unit,
        onClearHabit: () -> Unit,
        onReorder: () -> Unit,
        onDismissError: () -> Unit,
    ) = TodayBoardHeader(uiState, isEditing, onItemClick, onEdit, onDeleteHabit, onClearHabit, onReorder, onDismissError)

    /** A focus session of the day as a card; see [app.habit.ui.SessionCardLayout]. */
    @JvmStatic
    @Composable
    fun SessionCard(session: FocusSession, highlighted: Boolean) = SessionCardLayout(session, highlighted)

    /** A row reading [title] over [subtitle], with [value] and then [content] at its end. */
    @JvmStatic
    @Composable
    fun ColorButton(title: String, subtitle: String, value: String, content: @Composable () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.bodyLarge)
                Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Text(value, style = MaterialTheme.typography.bodyMedium)
            content()
        }
    }

    /** A row reading [title] with [value] at its end; a tap runs [onClick]. */
    @JvmStatic
    @Composable
    fun ColorLabel(title: String, value: String, modifier: Modifier, onClick: () -> Unit) {
        Row(modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            Text(value, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.primary)
        }
    }

    /**
     * A dialog titled [title] listing [options] by their text; OK runs [onConfirm], cancel and a tap
     * outside run [onDismiss].
     */
    @JvmStatic
    @Composable
    fun SwatchPicker(title: String, options: List<*>, onConfirm: () -> Unit, onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(title) },
            text = { Column { for (option in options) Text(option.toString()) } },
            confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.common_ok)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } },
        )
    }

    /**
     * The settings screen for [viewModel] with its four callbacks; see [SettingsScreen]. [state] is
     * carried along with the view model and not read here.
     */
    @JvmStatic
    @Composable
    fun MetricPicker(
        onShowWhatsNew: () -> Unit,
        onBack: () -> Unit,
        onOpenAccount: () -> Unit,
        onOpenGuide: () -> Unit,
        state: screens.MetricState,
        viewModel: SettingsViewModel,
    ) = SettingsScreen(onShowWhatsNew, onBack, onOpenAccount, onOpenGuide, viewModel)
}
