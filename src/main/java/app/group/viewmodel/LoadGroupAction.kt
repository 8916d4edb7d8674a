/*
 * Saves the group's name and description under the id held in inviteCode and stores the returned
 * group in state, or sets actionFailed if the call throws.
 */
package app.group.viewmodel

import kotlinx.coroutines.flow.update

internal suspend fun GroupViewModel2.updateGroup(
    name: String,
    description: String,
) {
    try {
        val group = repository.updateGroup(
            groupId = inviteCode,
            name = name.trim(),
            description = description,
        )
        state.update { it.copy(group = group) }
    } catch (error: Throwable) {
        state.update { it.copy(actionFailed = true) }
    }
}
