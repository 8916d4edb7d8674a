/*
 * Pairs a shared task with its group, the user's done flag, group progress and overdue state.
 */
package app.habit.ui

import com.calrotix.app.domain.model.SharedTask

data class TodaySharedTask(
    val sessionId: String?,
    val task: SharedTask,
    val groupName: String,
    val doneByMe: Boolean,
    val doneCount: Int,
    val totalMembers: Int,
    val overdue: Boolean,
)
