package app.habit.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionResult
import app.ui.compose.SectionState
import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.launch

class TaskUpdateLambda(
    val actions: SectionState,
    val name: String,
    val detail: String,
    val viewModel: TodayViewModel,
    val state: MutableState<Task?>,
) {
    suspend fun run() {
        // Nothing to offer when no item is pending.
        state.value ?: return
        val result = actions.showMessage(name, detail, false, 1)
        val s = viewModel.selectedGroupState
        if (result == ActionResult.ActionPerformed) {
            s.value?.let { task ->
                viewModel.viewModelScope.launch { ClearTaskLambda(viewModel, task).run() }
            }
        } else {
            // Dismissing without the action drops the pending task, so it is not acted on.
            s.value = null
        }
    }
}
