package app.habit.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionResult
import app.ui.compose.SectionState
import com.calrotix.app.domain.model.Habit
import kotlinx.coroutines.launch

class HabitListUpdateLambda(
    val actions: SectionState,
    val name: String,
    val detail: String,
    val viewModel: TodayViewModel,
    val listState: MutableState<List<Habit>?>,
) {
    suspend fun run() {
        // Nothing to offer when no habit list is pending.
        listState.value ?: return
        val result = actions.showMessage(name, detail, false, 2)
        val x = viewModel.headerState
        if (result == ActionResult.ActionPerformed) {
            x.value?.let { habits ->
                viewModel.viewModelScope.launch { ForEachHabitLambda(habits, viewModel).run() }
            }
        } else {
            // Dismissing without the action drops the pending list.
            x.value = null
        }
    }
}
