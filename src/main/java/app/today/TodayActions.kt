package app.today

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.habit.ui.HabitItem
import app.habit.ui.ScheduleItem
import app.habit.ui.SharedHabitItem
import app.habit.ui.SharedTaskItem
import app.habit.ui.TaskItem
import app.habit.ui.HabitViewModel
import app.habit.ui.QuickAddCoroutine
import app.schedule.BusyInterval
import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Toggles a timeline entry: a habit or task of the day, or one a group shares. Marking it done
 * gives a haptic tick, un-marking does not.
 */
fun toggleItemDone(viewModel: HabitViewModel, feedback: HapticFeedback, item: ScheduleItem) {
    if (!item.isDone) feedback.performHapticFeedback(HapticFeedbackType.LongPress)
    when (item) {
        is HabitItem -> viewModel.toggleHabit(item.item)
        is TaskItem -> viewModel.toggleComplete(item.item)
        is SharedHabitItem -> viewModel.toggleHabitDone(item.item)
        is SharedTaskItem -> viewModel.toggleHabit(item.item)
    }
}

/**
 * A long press on a timeline entry picks it to be moved to the next tapped slot, with a haptic
 * tick; a time being typed for a slot is dropped.
 */
fun selectItemForMove(feedback: HapticFeedback, selected: MutableState<String?>, inputState: MutableState<Int?>, item: ScheduleItem) {
    feedback.performHapticFeedback(HapticFeedbackType.LongPress)
    selected.value = item.key
    inputState.value = null
}

/**
 * Shows the snackbar after a quick add of the task [id]: undo, or, when the new time overlaps a
 * timed task of [tasks], the conflict with an offer to move to the next free start.
 */
fun showQuickAddResult(
    scope: CoroutineScope,
    tasks: List<Task>,
    snackbarHost: SnackbarHostState,
    context: Context,
    id: String,
    startMinutes: Int?,
    durationMinutes: Int?,
    onShift: (Int) -> Unit,
    onUndo: () -> Any?,
    isHabit: Boolean,
) {
    // Without a duration the new item occupies its start minute only.
    val end = startMinutes?.let { it + (durationMinutes ?: 1) }
    val conflict = if (startMinutes == null || end == null) null else tasks.asSequence()
        .filter { it.id != id }
        .mapNotNull { task ->
            val time = task.dueTime ?: return@mapNotNull null
            val start = time.hour * 60 + time.minute
            val stop = start + (task.durationMinutes ?: 0)
            if (start < end && startMinutes < stop) {
                BusyInterval(task.id, task.title, "%02d:%02d\u2013%02d:%02d".format(start / 60, start % 60, stop / 60, stop % 60), start, stop)
            } else null
        }
        .firstOrNull()
    scope.launch {
        QuickAddCoroutine(conflict, startMinutes, durationMinutes, id, tasks, snackbarHost, context, onShift, isHabit) { onUndo() }.run()
    }
}
