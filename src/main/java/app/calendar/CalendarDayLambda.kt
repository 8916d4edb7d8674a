/*
 * Builds the lazy grid and list content for a calendar screen: a month grid of day cells and two
 * task lists. Day cells read marks, selection and today from a shared CalendarUiState State. A tap
 * on a cell first asks CalendarViewModel to select the date, then runs the caller's onDaySelected.
 * Soon-task rows pass clicks and actions to caller callbacks. Today-task rows send completion and
 * deferral to HabitViewModel, and open editing by writing the row's item into a shared
 * MutableState.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.task.ui.SoonEntry
import app.taskcard.TodayTaskRow
import app.tasks.SoonTaskRow
import app.habit.ui.TodayTask
import app.habit.ui.TodayUiState
import app.habit.ui.HabitViewModel
import com.calrotix.app.domain.model.Task
import java.time.LocalDate

/**
 * Adds one grid item per entry in days, in list order, so an empty list adds no cells.
 */
internal fun LazyGridScope.calendarDayItems(
    days: List<LocalDate>,
    viewModel: CalendarViewModel,
    onDaySelected: () -> Unit,
    state: State<CalendarUiState>,
) {
    items(days) { day -> CalendarDay(day, viewModel, onDaySelected, state) }
}

/** One day cell of the month grid: the day number and its marker; a tap selects the day. */
@Composable
internal fun CalendarDay(
    day: LocalDate,
    viewModel: CalendarViewModel,
    onDaySelected: () -> Unit,
    state: State<CalendarUiState>,
) {
    run {
        // Dates missing from marks fall back to DayMark.NONE, so the map needs entries only for
        // marked days.
        val tok = state.value.marks[day] ?: DayMark.NONE
        // Both checks use LocalDate equality and are independent, so a cell that is both selected
        // and today gets the container background and the bold primary number together.
        val isSelected = day == state.value.selectedDate
        val isToday = day == state.value.today
        Column(
            Modifier
                .aspectRatio(1f)
                .padding(2.dp)
                .clip(CircleShape)
                .background(if (isSelected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent)
                .clickable {
                    // The selection goes to the view model before onDaySelected runs, so the
                    // callback runs only after selectDate has returned.
                    viewModel.selectDate(day)
                    onDaySelected()
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                day.dayOfMonth.toString(),
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = if (isToday) FontWeight.Bold else FontWeight.Normal,
                color = if (isToday) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            )
            // Marker shown below the day number.
            when (tok.ordinal) {
                // Branches match DayMark by declaration position (ordinal), so reordering its
                // constants changes the marker shown, and an added constant throws. The 7dp spacer
                // equals the dot's 2dp top padding plus its 5dp height, so unmarked days keep
                // their number at the same height.
                0 -> Spacer(Modifier.height(7.dp))
                // The dot is 5dp high, and aspectRatio(1f) makes it 5dp wide, filled with the
                // primary colour.
                1 -> Box(
                    Modifier
                        .padding(top = 2.dp)
                        .height(5.dp)
                        .aspectRatio(1f)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary),
                )
                2 -> Text("\ud83d\udc51", fontSize = 10.sp)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}

/**
 * Turns each SoonEntry into one SoonTaskRow. The row's action first runs onTaskAction with the
 * task and its entry, then onTaskChanged with the same task, in that order.
 */
internal fun LazyListScope.soonTaskItems(
    entries: List<SoonEntry>,
    onTaskClick: (Task) -> Unit,
    onTaskAction: (Task, SoonEntry) -> Unit,
    onTaskChanged: (Task) -> Unit,
) {
    items(entries) { entry ->
        val task = entry.task
        SoonTaskRow(
            task,
            entry.dueLabel,
            { onTaskClick(task) },
            {
                onTaskAction(task, entry)
                onTaskChanged(task)
            },
        )
    }
}

/**
 * Each row takes its date from state.value.date, which is shared by all rows. Tapping edit stores
 * the whole TodayTask, not just its Task, in editingTask, so whoever reads it also gets done,
 * overdue, occurrence date and duration.
 */
internal fun LazyListScope.todayTaskItems(
    tasks: List<TodayTask>,
    viewModel: HabitViewModel,
    state: State<TodayUiState>,
    editingTask: MutableState<TodayTask?>,
) {
    items(tasks) { item ->
        val task = item.task
        TodayTaskRow(
            task,
            item.done,
            { viewModel.toggleComplete(item) },
            state.value.date,
            item.overdue,
            item.occurrenceDate,
            item.durationMillis,
            { viewModel.defer(item) },
            { editingTask.value = item },
        )
    }
}
