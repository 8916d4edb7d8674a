/*
 * Turns repository data into UI state for a month calendar, the today list and a period summary.
 * The calendar and summary both treat a habit as done on a day when the first completion found for
 * that habit and date reaches its targetPerDay. The class keeps no fields, and calendar and
 * summary read LocalDate.now(), so their output follows the device clock.
 */
package app.calendar

import app.habit.ui.TodayFilter
import app.habit.ui.TodaySharedHabit
import app.habit.ui.TodaySharedTask
import app.habit.ui.TodayUiState
import app.habit.ui.UiPrefs
import app.summary.SummaryPeriod
import app.summary.SummaryUiState
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitCompletion
import java.time.LocalDate
import java.time.YearMonth

class TodayStateCombiner() {
    fun calendar(
        habits: List<Habit>,
        completions: List<HabitCompletion>,
        month: YearMonth,
        date: LocalDate,
        s: AppSettings
    ): CalendarUiState {
        // Grouping once lets each day look up only its own logs.
        val byDate = completions.groupBy { it.date }
        val days = (1..month.lengthOfMonth()).map { month.atDay(it) }

        val marks = days.associateWith { day ->
            val scheduled = habits.filter { h ->
                h.isScheduledOn(day) && !h.createdAt.toLocalDate().isAfter(day)
            }
            val dayLogs = byDate[day].orEmpty()
            // Example: 3 scheduled with 3 at target gives ALL_DONE, 1 gives PARTIAL, 0 gives NONE;
            // nothing scheduled is NONE too.
            when {
                scheduled.isEmpty() -> DayMark.NONE
                scheduled.count { h ->
                    (dayLogs.firstOrNull { it.habitId == h.id }?.count ?: 0) >= h.targetPerDay()
                } == scheduled.size -> DayMark.ALL_DONE
                scheduled.count { h ->
                    (dayLogs.firstOrNull { it.habitId == h.id }?.count ?: 0) >= h.targetPerDay()
                } > 0 -> DayMark.PARTIAL
                else -> DayMark.NONE
            }
        }


        val firstDow = month.atDay(1).dayOfWeek.value // 1=Mon..7=Sun
        // Blank cells before day 1: a month starting Wednesday (3) gets 2 with Monday weeks and 3
        // with Sunday weeks; one starting Sunday (7) gets 6 or 0.
        val offset = if (s.weekStartMonday) firstDow - 1 else firstDow % 7

        return CalendarUiState(
            yearMonth = month,
            leadingBlanks = offset,
            weekStartMonday = s.weekStartMonday,
            days = days,
            marks = marks,
            today = LocalDate.now(),
            selectedDate = date,
        )
    }

    fun today(
        core: TodayUiState,
        shared: List<TodaySharedHabit>,
        groups: List<Pair<String, String>>,
        sharedTasks: List<TodaySharedTask>,
        prefs: UiPrefs,
    ): TodayUiState {
        val vFrom = prefs.vacationFrom
        val vUntil = prefs.vacationUntil
        // Both bounds must be set, and both ends are included.
        val onVacation = vFrom != null && vUntil != null &&
                !core.date.isBefore(vFrom) && !core.date.isAfter(vUntil)
        return TodayUiState(
            date = core.date,
            isToday = core.isToday,
            filter = core.filter,
            habits = when (if (prefs.showTimeline) TodayFilter.ALL else core.filter) {
                // With the timeline shown the filter acts as ALL, though the stored filter value
                // is kept.
                TodayFilter.ALL -> core.habits
                TodayFilter.PENDING -> core.habits.filter { !it.isCompletedToday }
                TodayFilter.DONE -> core.habits.filter { it.isCompletedToday }
            },
            sharedHabits = when (if (prefs.showTimeline) TodayFilter.ALL else core.filter) {
                // done and total below use the unfiltered shared list, so they do not change with
                // the filter.
                TodayFilter.ALL -> shared
                TodayFilter.PENDING -> shared.filter { !it.doneByMe }
                TodayFilter.DONE -> shared.filter { it.doneByMe }
            },
            sharedTasks = sharedTasks,
            dayTasks = core.dayTasks,
            done = core.done + shared.count { it.doneByMe },
            total = core.total + shared.size,
            perfectStreak = core.perfectStreak,
            isLoading = core.isLoading,
            showTimeline = prefs.showTimeline,
            myGroups = groups,
            headerStyle = prefs.headerStyle,
            onVacation = onVacation,
            weekStartMonday = prefs.weekStartMonday,
        )
    }

    /**
     * groups is read as completions and sharedTasks as focus sessions; each period contains today.
     */
    fun summary(
        period: SummaryPeriod,
        habits: List<Habit>,
        groups: List<HabitCompletion>,
        sharedTasks: List<FocusSession>,
        s: AppSettings,
    ): SummaryUiState {
        // Habits hidden from others are left out of every count.
        val list = habits.filter { !it.visibility.hiddenFromOthers }
        val today = LocalDate.now()
        return when (period) {
            // phraseIndex cycles 0 to 11 by epoch day, changing daily.
            SummaryPeriod.DAY -> {
                val (f, b) = focusAndTrees(today, today, sharedTasks)
                SummaryUiState(
                    period, today, today,
                    countForDay(today, list, groups), f, b,
                    phraseIndex = (today.toEpochDay() % 12).toInt()
                )
            }

            SummaryPeriod.WEEK -> {
                val start = if (s.weekStartMonday) {
                    // On a Wednesday (3), Monday weeks go back 2 days and Sunday weeks 3; on a
                    // Sunday (7), 6 and 0.
                    today.minusDays((today.dayOfWeek.value - 1).toLong())
                } else {
                    today.minusDays((today.dayOfWeek.value % 7).toLong())
                }
                // phraseIndex derives from start, so it stays fixed for the whole seven-day week.
                val end = start.plusDays(6)
                val (f, b) = focusAndTrees(start, end, sharedTasks)
                SummaryUiState(
                    period, start, end,
                    countForRange(start, end, list, groups), f, b,
                    phraseIndex = ((start.toEpochDay() / 7) % 12).toInt()
                )
            }

            SummaryPeriod.MONTH -> {
                val ym = YearMonth.from(today)
                val start = ym.atDay(1)
                val end = ym.atEndOfMonth()
                val (f, b) = focusAndTrees(start, end, sharedTasks)
                // phraseIndex here, from year * 12 + month modulo 10, only takes values 0 to 9.
                SummaryUiState(
                    period, start, end,
                    countForRange(start, end, list, groups), f, b,
                    phraseIndex = ((ym.monthValue + ym.year * 12) % 10)
                )
            }
        }
    }

    /** Habits done (daily target reached) on [day], counting only [habits]. */
    private fun countForDay(day: LocalDate, habits: List<Habit>, completions: List<HabitCompletion>): Int =
        habits.count { h ->
            (completions.firstOrNull { it.habitId == h.id && it.date == day }?.count ?: 0) >= h.targetPerDay()
        }

    /** The sum of [countForDay] over every day from [start] to [end], both included. */
    private fun countForRange(start: LocalDate, end: LocalDate, habits: List<Habit>, completions: List<HabitCompletion>): Int =
        generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(end) }
            .sumOf { countForDay(it, habits, completions) }

    /** Focus minutes and trees grown by the completed sessions started from [start] to [end]. */
    private fun focusAndTrees(start: LocalDate, end: LocalDate, sessions: List<FocusSession>): Pair<Int, Int> {
        // Sessions are dated by their start day within an inclusive range, so one ending after end
        // still counts.
        val grown = sessions.filter { it.isCompleted && it.startedAt.toLocalDate() in start..end }
        // Total actual minutes first, completed session count second.
        return grown.sumOf { it.actualMinutes } to grown.size
    }
}
