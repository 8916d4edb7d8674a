/*
 * Creates a shared habit through the group repository and, on success, reloads the habits of the
 * selected date.
 */
package app.habit.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal suspend fun HabitViewModel.shareHabit(name: String, description: String, icon: String) {
        val desc = description.trim()
        // A blank icon falls back to a fixed emoji. Failures are swallowed, except cancellation,
        // which is rethrown so the coroutine still stops.
        runCatching { groupRepository.createSharedHabit(name, desc, icon.ifBlank { "🌱" }) }
            .onSuccess {
                // The refresh runs in viewModelScope, detached from the caller's coroutine.
                viewModelScope.launch { refreshHabits(dateStore.selectedDate.value) }
            }
            .onFailure { if (it is CancellationException) throw it }
    }
