/*
 * Sends a shared habit's completion for the selected date to the group, then reloads habits on
 * success or puts the given item back on failure.
 */
package app.habit.ui

import kotlinx.coroutines.flow.update

/** 将习惯完成状态同步到群组共享记录，同步失败时恢复原条目。 */
suspend fun HabitViewModel.HabitShareSync(habitItem: TodaySharedHabit, completed: Boolean) {
    val sessionId = habitItem.sessionId ?: return
    if (authStore?.sessionId() != sessionId) return
    val result = runCatching {
        groupRepository.toggleSharedHabit(habitItem.habit.id, dateStore.selectedDate.value.toString(), completed)
    }
    if (result.isSuccess) {
        // Rechecked after the suspending call, so a result that arrives after the session changed
        // is dropped.
        if (authStore?.sessionId() != sessionId) return
        refreshHabits(dateStore.selectedDate.value)
        return
    }
    if (authStore?.sessionId() != sessionId) return
    habitItems.update { items ->
        items.map { item ->
            if (item.habit.id == habitItem.habit.id) habitItem else item
        }
    }
}
