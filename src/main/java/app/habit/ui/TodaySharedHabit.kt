/*
 * Pairs a shared habit with its group name, the user's completion flag and the group's progress
 * counts for display.
 */
package app.habit.ui

import com.calrotix.app.domain.model.SharedHabit

data class TodaySharedHabit(
    val habit: SharedHabit,
    val groupName: String,
    val doneByMe: Boolean,
    val doneCount: Int,
    val totalMembers: Int,
    val fromCache: Boolean,
    /** Id sesije; može biti null. */
    val sessionId: String?,
)
