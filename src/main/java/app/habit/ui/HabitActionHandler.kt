/*
 * Sends a callback argument to one HabitViewModel call chosen by actionType, then resets
 * pendingState: 0 updates a Task, 1 adds a Habit, and any other value updates a Habit.
 */
package app.habit.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.launch

class HabitActionHandler(
    val viewModel: HabitViewModel,
    val pendingState: MutableState<Any?>,
    val actionType: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (actionType) {
            0 -> {
                // The argument is cast without a check, so a value of another type throws
                // ClassCastException.
                val task = p1 as Task
                viewModel.updateTask(task)
                pendingState.value = null
            }
            1 -> {
                val habit = p1 as Habit
                // addHabit is launched in viewModelScope and not awaited, so the reset below does
                // not wait for it to finish.
                viewModel.viewModelScope.launch { viewModel.addHabit(habit) }
                pendingState.value = false
            }
            else -> {
                val habit = p1 as Habit
                viewModel.updateHabit(habit)
                pendingState.value = null
            }
        }
    }
}
