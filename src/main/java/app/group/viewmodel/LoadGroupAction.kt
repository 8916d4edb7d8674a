package app.group.viewmodel

import kotlinx.coroutines.flow.update

internal suspend fun GroupViewModel2.loadGroupAction(
    groupId: String,
    name: String,
) {
    try {
        val group = repository.updateGroup(
            gId = inviteCode,
            id = groupId,
            name = name.trim(),
        )
        state.update { it.copy(group = group) }
    } catch (error: Throwable) {
        state.update { it.copy(actionFailed = true) }
    }
}
