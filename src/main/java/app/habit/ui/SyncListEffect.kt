package app.habit.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.calrotix.app.domain.model.HabitWithProgress

// While no count is set, replaces the list contents with the state's items whenever they differ.
class SyncListEffect(
    val targetList: SnapshotStateList<HabitWithProgress>,
    val countState: MutableState<Int?>,
    val itemsState: MutableState<TodayUiState>
) {

    suspend fun run() {
        // Runs only while no count is set. The equality check skips the clear and re-add when
        // contents already match.
        if (countState.value == null && targetList.toList() != itemsState.value.habits) {
            targetList.clear()
            targetList.addAll(itemsState.value.habits)
        }
    }

}
