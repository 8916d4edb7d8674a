/*
 * Shows a snackbar that stays until it is acted on or dismissed, with name as the message and
 * detail as the action label. If the action is pressed, the habits then held in headerState go to
 * ForEachHabitLambda. Otherwise headerState is cleared.
 */
package app.habit.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.calrotix.app.domain.model.Habit
import kotlinx.coroutines.launch

class HabitListUpdateLambda(
    val actions: SnackbarHostState,
    val name: String,
    val detail: String,
    val viewModel: HabitViewModel,
    val listState: MutableState<List<Habit>?>,
) {
    suspend fun run() {
        // No snackbar is shown while listState holds null.
        listState.value ?: return
        val result = actions.showSnackbar(name, detail, false, SnackbarDuration.Indefinite)
        val x = viewModel.headerState
        if (result == SnackbarResult.ActionPerformed) {
            x.value?.let { habits ->
                viewModel.viewModelScope.launch { ForEachHabitLambda(habits, viewModel).run() }
            }
        } else {
            x.value = null
        }
    }
}
