/*
 * Turns focus sessions, habits and habit completions into the numbers behind the stats screens.
 * sessionStats keeps the sessions inside a period window that ends today, counts completed
 * sessions as alive and the rest as withered, and adds up hours from completed sessions only.
 * habitStats works out each habit's longest streak and which habits are still pending today. It
 * also groups completed-session minutes by rarity, by plant label and by each day of the current
 * week, reading the current date and default locale itself.
 */
package app.export2

import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitCompletion
import com.calrotix.app.domain.model.TreeRarity
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

internal fun sessionStats(
    sessions: List<FocusSession>,
    habits: List<Habit>,
    period: StatsPeriod,
    today: LocalDate,
): ForestUiState {
    // Each window is half-open in local time: it starts at midnight of its first day and ends just
    // before midnight after today. For example, with today the 10th, WEEK keeps sessions from
    // 00:00 on the 4th (seven days) and MONTH keeps thirty days.
    val filtered = when (period) {
        StatsPeriod.ALL -> sessions
        StatsPeriod.TODAY -> {
            val tomorrow = today.plusDays(1)
            sessions.filter { !it.startedAt.isBefore(today.atStartOfDay()) && it.startedAt.isBefore(tomorrow.atStartOfDay()) }
        }
        StatsPeriod.WEEK -> {
            val weekStart = today.minusDays(6)
            val tomorrow = today.plusDays(1)
            sessions.filter { !it.startedAt.isBefore(weekStart.atStartOfDay()) && it.startedAt.isBefore(tomorrow.atStartOfDay()) }
        }
        StatsPeriod.MONTH -> {
            val monthStart = today.minusDays(29)
            val tomorrow = today.plusDays(1)
            sessions.filter { !it.startedAt.isBefore(monthStart.atStartOfDay()) && it.startedAt.isBefore(tomorrow.atStartOfDay()) }
        }
    }
    return ForestUiState(
        sessions = filtered,
        period = period,
        habitTitles = habits.associate { it.id to "${it.emoji} ${it.title}" },
        aliveCount = filtered.count { it.isCompleted },
        witheredCount = filtered.count { !it.isCompleted },
        focusHours = filtered.filter { it.isCompleted }.sumOf { it.actualMinutes } / 60f,
    )
}

internal fun habitStats(
    habits: List<Habit>,
    completions: List<HabitCompletion>,
    sessions: List<FocusSession>,
    settings: AppSettings,
): StatsSummary {
    val today = LocalDate.now()
    val completionsByHabit = completions.groupBy { it.habitId }
    var bestStreak = 0
    var bestTitle: String? = null
    habits.forEach { habit ->
        val target = habit.targetPerDay()
        // Only days whose count reaches the daily target count toward a streak.
        val dates = completionsByHabit[habit.id].orEmpty().filter { it.count >= target }.map { it.date }.toSet()
        var run = 0
        var best = 0
        // With a daysMask of 0 the scan is skipped and best stays 0.
        if (habit.daysMask != 0) {
            // Longest run of completed scheduled days within the last 3650 days.
            val startDate = today.minusDays(3649)
            var day = startDate
            while (!day.isAfter(today)) {
                // Days that are not scheduled neither add to nor reset the run, so a streak can
                // span the gaps between scheduled days.
                if (habit.isScheduledOn(day)) {
                    if (dates.contains(day)) {
                        run += 1
                        best = maxOf(best, run)
                    } else {
                        run = 0
                    }
                }
                day = day.plusDays(1)
            }
        }
        // Because the check is strictly greater, the earlier habit in the list wins a tie, and
        // bestTitle stays null when every best is 0.
        if (best > bestStreak) {
            bestStreak = best
            bestTitle = habit.title
        }
    }
    val scheduledToday = habits.filter { it.isScheduledOn(today) }
    val pendingToday = scheduledToday.filter { habit ->
        val done = completionsByHabit[habit.id].orEmpty().firstOrNull { it.date == today }?.count ?: 0
        done < habit.targetPerDay()
    }
    val completedSessions = sessions.filter { it.isCompleted }
    val locale = Locale.getDefault()
    // For a Monday start, Monday gives 0 days back. For a Sunday start, value % 7 turns Sunday (7)
    // into 0, and Wednesday (3) steps back 3 days to Sunday.
    val startOfWeek = if (settings.weekStartMonday) today.minusDays(today.dayOfWeek.value - 1L) else today.minusDays(today.dayOfWeek.value % 7L)
    // This always gives seven entries, and days later in the week than today sum to 0.
    val weeklyMinutes = (0..6).map { offset ->
        val date = startOfWeek.plusDays(offset.toLong())
        date to completedSessions.filter { it.startedAt.toLocalDate() == date }.sumOf { it.actualMinutes }
    }
    // weekMinutes covers a rolling seven days ending today, while weeklyMinutes follows the
    // calendar week from startOfWeek. topPlantCounts keeps at most the six most frequent labels.
    return StatsSummary(
        totalSessions = completedSessions.size,
        failedSessions = sessions.size - completedSessions.size,
        totalFocusHours = completedSessions.sumOf { it.actualMinutes } / 60f,
        todayMinutes = completedSessions.filter { it.startedAt.toLocalDate() == today }.sumOf { it.actualMinutes },
        weekMinutes = completedSessions.filter { it.startedAt.toLocalDate() >= today.minusDays(6) }.sumOf { it.actualMinutes },
        bestStreak = bestStreak,
        bestStreakHabit = bestTitle,
        completedHabitsToday = scheduledToday.size - pendingToday.size,
        totalHabitsToday = scheduledToday.size,
        pendingHabits = pendingToday.map { "${it.emoji} ${it.title}" },
        rarityCounts = TreeRarity.entries.reversed().map { rarity -> rarity to completedSessions.count { it.treeType.tier == rarity } }.filter { it.second > 0 },
        topPlantCounts = completedSessions.groupBy { it.treeType.labelRes }.map { entry -> entry.key to entry.value.size }.sortedByDescending { it.second }.take(6),
        weeklyMinutes = weeklyMinutes.map { (date, minutes) -> date.dayOfWeek.getDisplayName(TextStyle.SHORT, locale) to minutes },
    )
}
