package app.timeline

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.habit.ui.HabitItem
import app.habit.ui.HabitViewModel
import app.habit.ui.ScheduleItem
import app.habit.ui.TaskItem
import app.habit.ui.TaskTimeChangeHandler
import app.today.showQuickAddResult
import com.calrotix.app.domain.model.Task
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope

/**
 * A tap on a free minute of the day timeline, given as minutes of the day (570 is 9:30). With an
 * entry picked to be moved ([focusedItem]) the entry moves there: a habit gets that scheduled time,
 * a task that due time, the pick is dropped and the snackbar offers undo, or the next free start
 * when the new time overlaps a timed task. Shared entries have no time of their own and stay. With
 * nothing picked the tap opens the quick-add draft at that minute. Every kind does the same.
 */
class HourSlotHandler(
    private val focusedItem: ScheduleItem?,
    private val viewModel: HabitViewModel,
    private val selectedId: MutableState<String?>,
    private val scope: CoroutineScope,
    private val tasks: List<Task>,
    private val snackbarHost: SnackbarHostState,
    private val context: Context,
    private val draftMinutes: MutableState<Int?>,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(minutes: Int) {
        val item = focusedItem
        if (item == null) {
            draftMinutes.value = minutes
            return
        }
        selectedId.value = null
        // minutes must be in 0..1439, or LocalTime.of throws.
        val time = LocalTime.of(minutes / 60, minutes % 60)
        when (item) {
            is HabitItem -> {
                val habit = item.item.habit
                viewModel.updateHabit(habit.copy(scheduledTime = time))
                showQuickAddResult(
                    scope, tasks, snackbarHost, context, habit.id, minutes, habit.durationMinutes,
                    { m -> viewModel.updateHabit(habit.copy(scheduledTime = LocalTime.of(m / 60, m % 60))) },
                    { viewModel.updateHabit(habit) },
                    true,
                )
            }
            is TaskItem -> {
                val task = item.item.task
                viewModel.updateTask(task.copy(dueTime = time))
                showQuickAddResult(
                    scope, tasks, snackbarHost, context, task.id, minutes, task.durationMinutes,
                    TaskTimeChangeHandler(viewModel, task, 1),
                    { viewModel.updateTask(task) },
                    false,
                )
            }
            else -> Unit
        }
    }
}
