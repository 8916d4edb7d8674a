/*
 * Shows a long snackbar with name as the message and detail as the action label. If the action is
 * pressed, the task in selectedGroupState is handed to ClearTaskLambda in a new viewModelScope
 * coroutine. Otherwise selectedGroupState is cleared.
 */
package app.habit.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.launch

class TaskUpdateLambda(
    val actions: SnackbarHostState,
    val name: String,
    val detail: String,
    val viewModel: HabitViewModel,
    val state: MutableState<Task?>,
) {
    suspend fun run() {
        state.value ?: return
        val result = actions.showSnackbar(name, detail, false, SnackbarDuration.Long)
        val s = viewModel.selectedGroupState
        if (result == SnackbarResult.ActionPerformed) {
            // The task is read after the snackbar closes, from selectedGroupState rather than from
            // state.
            s.value?.let { task ->
                viewModel.viewModelScope.launch { ClearTaskLambda(viewModel, task).run() }
            }
        } else {
            s.value = null
        }
    }
}
