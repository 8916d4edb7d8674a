package app.export2

import com.calrotix.app.domain.model.TreeRarity

/** Figures of the stats screen: focus totals, best streak, today's habits, trees and the week. */
data class StatsSummary(
    val totalSessions: Int,
    val failedSessions: Int,
    val totalFocusHours: Float,
    val todayMinutes: Int,
    val weekMinutes: Int,
    val bestStreak: Int,
    val bestStreakHabit: String?,
    val completedHabitsToday: Int,
    val totalHabitsToday: Int,
    val pendingHabits: List<String>,
    val rarityCounts: List<Pair<TreeRarity, Int>>,
    /** Label string id of a plant with the number of completed sessions that grew it. */
    val topPlantCounts: List<Pair<Int, Int>>,
    /** Short day name with the focus minutes of that day, from the first day of the week. */
    val weeklyMinutes: List<Pair<String, Int>>,
)
