/*
 * Deletes a shared habit through the repository's API and, on success, drops every habit with that
 * id from sharedHabits; a failure sets hasError.
 */
package app.group.viewmodel

import androidx.lifecycle.viewModelScope
import app.data.repository.RemoteRepository
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun GroupViewModel2.removeSharedHabit(sharedHabitId: String) {
    viewModelScope.launch {
        runCatching {
            (repository as RemoteRepository).api.deleteSharedHabit(sharedHabitId)
            // Makes the block's result Unit whatever deleteSharedHabit returns.
            Unit
        }.onSuccess {
            state.update { s -> s.copy(sharedHabits = s.sharedHabits.filterNot { it.id == sharedHabitId }) }
        }.onFailure {
            state.update { s -> s.copy(hasError = true) }
        }
    }
}
