/*
 * Sends a shared-habit toggle for today's date and swaps the returned habit into the sharedHabits
 * list, flagging actionFailed on error.
 */
package app.group.viewmodel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import java.time.LocalDate

internal suspend fun GroupViewModel2.loadSharedHabitAction(
    sharedHabitId: String,
    visible: Boolean,
) {
    try {
        // LocalDate.toString gives the ISO form, such as 2024-03-05.
        val today = LocalDate.now().toString()
        val updated = repository.toggleSharedHabit(
            sharedHabitId,
            today,
            visible,
        )
        state.update {
            it.copy(
                sharedHabits = it.sharedHabits.map { shared ->
                    if (shared.id == updated.id) updated else shared
                }
            )
        }
    } catch (error: Throwable) {
        // Cancellation is rethrown so the coroutine stops normally instead of showing an action
        // failure.
        if (error is CancellationException) throw error
        state.update { it.copy(actionFailed = true) }
    }
}
