/*
 * Exposes the timer engine's UI state and, once created, preselects the habit whose id arrives in
 * saved state by queuing a selection command on the engine.
 */
package app.timer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calrotix.app.domain.repository.HabitRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PomodoroViewModel(
    savedStateHandle: SavedStateHandle,
    habitRepository: HabitRepository,
    val engine: PomodoroTimer
) : ViewModel() {
    val uiState = engine.uiState

    init {
        // A missing or blank id becomes null, so no habit lookup happens.
        val habitId = savedStateHandle.get<String>("habitId")?.takeIf { it.isNotBlank() }
        viewModelScope.launch {
            // Only the first emitted habit list is searched; an unknown id leaves this null and
            // queues nothing.
            val requestedHabit = habitId?.let { id -> habitRepository.observeHabits().first().firstOrNull { it.id == id } }
            requestedHabit?.let { engine.submitCommand { engine.selectHabit(it) } }
        }
    }
}
