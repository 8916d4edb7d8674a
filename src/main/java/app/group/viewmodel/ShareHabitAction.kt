/*
 * Creates a shared habit from a trimmed name and appends the returned habit to sharedHabits
 * without reloading; a failure sets hasError.
 */
package app.group.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun GroupViewModel2.shareHabit(habitName: String, category: String) {
    viewModelScope.launch {
        runCatching {
            repository.createSharedHabit(inviteCode, habitName.trim(), category)
        }.onSuccess { created ->
            state.update { s -> s.copy(sharedHabits = s.sharedHabits + created) }
        }.onFailure {
            // Rethrowing lets coroutine cancellation propagate instead of being reported as an
            // error.
            if (it is CancellationException) throw it
            state.update { s -> s.copy(hasError = true) }
        }
    }
}
