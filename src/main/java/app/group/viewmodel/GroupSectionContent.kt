/*
 * Adds one section of the group detail screen to a lazy list, chosen by kind. Kind 0 adds shared
 * habits and any other kind adds member activity. Rows are read from the shared detail state at
 * the moment invoke runs, and each row gets the same state and action handler.
 */
package app.group.viewmodel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

class GroupSectionContent(
    private val state: MutableState<GroupDetailUiState>,
    private val actions: GroupViewModel2,
    private val kind:Int
) {

    operator fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                scope.item(key = "shared-title") { SharedHabitsTitle() }
                // The empty message needs both conditions, so no empty message appears while
                // loading is still true.
                if (!state.value.loading && state.value.sharedHabits.isEmpty()) {
                    scope.item(key = "shared-empty") { SharedHabitsEmpty() }
                }
                val sharedHabits = state.value.sharedHabits
                // Rows are keyed by habit id, and a lazy list rejects duplicate keys, so ids must
                // be unique.
                scope.items(sharedHabits, key = { it.id }) { habit ->
                    SharedHabitItem(habit, actions, state)
                }
            }

            else -> {
                // With no activity, the whole section is left out, title included, so nothing
                // shows in place of an empty list.
                if (state.value.activity.isNotEmpty()) {
                    scope.item(key = "activity-title") { ActivityTitle() }
                    val activity = state.value.activity
                    // Keyed by userId, so the list must hold at most one entry per user.
                    scope.items(activity, key = { it.userId }) { entry ->
                        ActivityItem(entry, actions, state)
                    }
                }
            }
        }
    }
}
