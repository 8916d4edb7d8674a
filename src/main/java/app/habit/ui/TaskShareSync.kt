/*
 * Sends a shared task's completion to the group, then reloads tasks for the selected date on
 * success or puts the given item back on failure.
 */
package app.habit.ui

import kotlinx.coroutines.flow.update

/** 将待办完成状态同步到群组共享记录，同步失败时恢复原条目。 */
suspend fun HabitViewModel.TaskShareSync(taskItem: TodaySharedTask, completed: Boolean) {
    val sessionId = taskItem.sessionId ?: return
    if (authStore?.sessionId() != sessionId) return
    val result = runCatching {
        groupRepository.toggleSharedTask(taskItem.task.id, completed)
    }
    if (result.isSuccess) {
        // Rechecked after the suspending call, so a result that arrives after the session changed
        // is dropped.
        if (authStore?.sessionId() != sessionId) return
        refreshTasks(dateStore.selectedDate.value)
        return
    }
    if (authStore?.sessionId() != sessionId) return
    taskItems.update { items ->
        items.map { item ->
            if (item.task.id == taskItem.task.id) taskItem else item
        }
    }
}
