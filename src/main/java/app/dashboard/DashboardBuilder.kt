/*
 * Builds two screen states from domain data. The first turns focus sessions, habit completions,
 * bets and group proposals into achievement states, and it records unlocked achievement names in
 * the receiver's earnedPrefs so they stay unlocked later. The second turns a task snapshot,
 * exclusions and habits into a TasksUiState. That state holds an ordered day schedule, progress
 * goals, savings or debt cards, upcoming buckets, undated tasks and busy intervals. The two
 * functions share no state.
 */
package app.dashboard

import app.engine.DateExclusionFilter
import app.engine.ReminderScheduler
import app.schedule.BusyInterval
import app.task.ui.DayTaskItem
import app.task.ui.GoalItem
import app.task.ui.Horizon
import app.engine.TaskComparator
import app.task.ui.PlannerViewModel
import app.task.ui.SoonEntry
import app.task.ui.SoonGroup
import app.task.ui.SoonLayoutState
import app.task.ui.TasksUiState
import app.ui.tasks2.collectDayTaskItems
import com.calrotix.app.domain.model.Achievement
import com.calrotix.app.domain.model.AchievementState
import com.calrotix.app.domain.model.Bet
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.GroupChallengeProposal
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitCompletion
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskType
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import kotlin.math.max

/**
 * Holds no state. Both functions are member extensions, so a caller needs a DashboardBuilder in
 * scope as a receiver as well as the view model.
 */
class DashboardBuilder {

    // ── HomeViewModel Computation ─────────────────────────────────────────────

    /**  
     * Turns focus sessions, habits, completions, bets and group proposals into achievement states.
     * Achievements earned once are remembered in preferences and stay unlocked.
     */
    suspend fun AchievementsViewModel.buildAchievements(
        sessions: List<FocusSession>,
        habits: List<Habit>,
        completions: List<HabitCompletion>,
        bets: List<Bet>,
        proposals: List<GroupChallengeProposal>
    ): List<AchievementState> {
        // iWon is nullable, so only resolved bets whose result is exactly true count as wins.
        val betWins = bets.count { it.resolved && it.iWon == true }
        val groupWins = proposals.count { it.accepted }

        // Falls back to an empty set when no set is stored.
        val seen = earnedPrefs.getStringSet("earned", emptySet()) ?: emptySet()
        val today = LocalDate.now()

        val completedSessions = sessions.filter { it.isCompleted }
        val trees = completedSessions.size
        // Integer division gives whole hours rounded down, so 119 minutes count as 1 hour.
        val focusHours = completedSessions.sumOf { it.actualMinutes } / 60

        // Longest run of days on which every scheduled habit met its daily target; stops counting at 30
        var bestStreak = 0
        if (habits.isNotEmpty()) {
            val habitIds = habits.map { it.id }.toSet()
            // Keeps only completions of known habits that are not in the future and have a
            // positive count, grouped per day for lookup.
            val byDate = completions
                .filter { it.habitId in habitIds && it.date <= today && it.count > 0 }
                .groupBy { it.date }
            // The walk covers only the span from the earliest to the latest completion date. Days
            // after the last completion up to today are never checked.
            val first = byDate.keys.minOrNull()
            val last = byDate.keys.maxOrNull()
            if (first != null && last != null) {
                var day: LocalDate = first
                var streak = 0
                while (true) {
                    // A habit counts only from its creation date and only on its scheduled days. A
                    // day with no scheduled habit neither extends nor resets the streak.
                    val scheduled = habits.filter { it.createdAt.toLocalDate() <= day && it.isScheduledOn(day) }
                    if (scheduled.isNotEmpty()) {
                        val dayCompletions = byDate[day] ?: emptyList()
                        // Only the first completion record per habit per day is read. For example,
                        // with habit A at target 2 and habit B at target 1, counts of 2 and 1
                        // extend the streak. A day with B missing resets it to 0.
                        val allMet = scheduled.all { habit ->
                            (dayCompletions.firstOrNull { it.habitId == habit.id }?.count ?: 0) >= habit.targetPerDay()
                        }
                        if (allMet) {
                            streak++
                            bestStreak = max(bestStreak, streak)
                            // Stops early because 30 is the highest streak target used below.
                            if (bestStreak >= 30) break
                        } else {
                            streak = 0
                        }
                    }
                    // The last-day check comes before advancing, so the last day is included. The
                    // loop ends because first is never after last.
                    if (day == last) break
                    day = day.plusDays(1)
                }
            }
        }

        // Each state gets an achievement, its measured value and its target. Trees, streak, focus
        // hours and bet wins each feed two achievements, and group wins feed one.
        val achievements = listOf(
            ReminderScheduler.buildAchievementState(Achievement.FIRST_TREE, trees, 1),
            ReminderScheduler.buildAchievementState(Achievement.SOLO_7, bestStreak, 7),
            ReminderScheduler.buildAchievementState(Achievement.SOLO_30, bestStreak, 30),
            ReminderScheduler.buildAchievementState(Achievement.FOCUS_10H, focusHours, 10),
            ReminderScheduler.buildAchievementState(Achievement.FOCUS_50H, focusHours, 50),
            ReminderScheduler.buildAchievementState(Achievement.FOREST_50, trees, 50),
            ReminderScheduler.buildAchievementState(Achievement.BET_WIN_1, betWins, 1),
            ReminderScheduler.buildAchievementState(Achievement.BET_WIN_10, betWins, 10),
            ReminderScheduler.buildAchievementState(Achievement.GROUP_WIN_5, groupWins, 5)
        )

        // Achievements
        val achievementNames = achievements.filter { it.unlocked }.map { it.achievement.name }.toSet()
        // Writes only when some newly unlocked name is missing from the stored set. Names are enum
        // constant names, so renaming a constant orphans its stored entry.
        if (!seen.containsAll(achievementNames)) {
            earnedPrefs.edit().putStringSet("earned", (seen + achievementNames)).apply()
        }

        // An achievement remembered in preferences but no longer met, for example after sessions
        // were removed, is still shown unlocked with progress set to its target.
        return achievements.map { st ->
            if (!st.unlocked && st.achievement.name in seen) st.copy(unlocked = true, progress = st.target) else st
        }
    }

    // ── TasksViewModel Computation ────────────────────────────────────────────

    /**  
     * Processes a snapshot of task and habit data into a fully mapped TasksUiState.
     */
    suspend fun PlannerViewModel.buildUiState(
        pair: Pair<List<Task>, Boolean>,
        dayExcluded: Map<String, Set<LocalDate>>,
        sel: LocalDate,
        myGroups: List<Any>,
        habits: List<Habit>
    ): TasksUiState {
        val all = pair.first
        val done = pair.second
        val open = all.filter { !it.isCompleted }
        val containers = open.filter { it.type == TaskType.CONTAINER }
        // Counts children among all tasks by parentId, completed ones included. A container with
        // no children shows 0 of 0.
        val goalItems = containers.map { c ->
            val kids = all.filter { it.parentId == c.id }
            GoalItem(task = c, doneChildren = kids.count { it.isCompleted }, totalChildren = kids.size)
        }
        val nonContainers = open.filter { it.type != TaskType.CONTAINER }
        // Only ACCUMULATE and DEBT tasks become cards. A recurring-amount card hides once its
        // period is done. Otherwise a card hides when savedAmount reaches a positive target, so a
        // target of 100 with 100 saved hides, while a target of 0 always shows.
        val cardsFiltered =
            nonContainers.filter { t ->
                when (t.type) {
                    TaskType.ACCUMULATE, TaskType.DEBT -> {
                        if (t.isRecurringAmount) !t.periodDone
                        else !(t.targetAmount > 0 && t.savedAmount >= t.targetAmount)
                    }
                    else -> false
                }
            }
        val daily = collectDayTaskItems(all, dayExcluded, sel, done)
        // Only items that are neither overdue nor done receive the computed time order below.
        val regularItem = daily.filter { !it.overdue && !it.done }
        val regular = regularItem.map { it.task }
        // A fixed 13:00 to 21:00 window where tasks without a due time get placed.
        val ws = LocalTime.of(13, 0)
        val we = LocalTime.of(21, 0)
        val sortedToday = run {
            val timed = regular.filter { it.occursOn(sel) }
            if (timed.isEmpty()) return@run emptyList<Task>()
            // Manually ordered tasks skip time placement and are appended after all placed tasks,
            // in manualOrder.
            val manual = timed.filter { it.manualOrder != null }.sortedBy { it.manualOrder }
            val auto = timed.filter { it.manualOrder == null }
            val withTime = auto.filter { it.dueTime != null }.sortedBy { it.dueTime }
            val untimed = auto.filter { it.dueTime == null }
            var slots: List<Pair<LocalTime, Task>> = withTime.map { it.dueTime!! to it }
            if (untimed.isNotEmpty()) {
                // Spread tasks without a time evenly over the gaps between timed tasks inside the work window
                val s = ws.toSecondOfDay(); val e = max(we.toSecondOfDay(), s + 1)
                // The cuts are the window bounds plus each timed task's time clamped into the
                // window. distinct merges equal times into one cut.
                val cuts = buildList {
                    add(s)
                    slots.forEach { add(it.first.toSecondOfDay().coerceIn(s, e)) }
                    add(e)
                }.distinct().sorted()
                val gaps = cuts.size - 1
                if (gaps < 1) {
                    slots = slots + untimed.map { LocalTime.ofSecondOfDay(e.toLong().coerceAtMost(86399L)) to it }
                } else {
                    // With 5 untimed tasks and cuts of 13:00, 15:00 and 21:00, there are 2 gaps,
                    // so base is 2, rem is 1 and counts are 3 and 2. The first gap gets 13:30,
                    // 14:00 and 14:30 at quarters of its length. The second gets 17:00 and 19:00
                    // at thirds.
                    val base = untimed.size / gaps; val rem = untimed.size % gaps
                    val counts = IntArray(gaps) { base + if (it < rem) 1 else 0 }
                    val spread = ArrayList<Pair<LocalTime, Task>>(slots.size + untimed.size)
                    spread.addAll(slots)
                    var idx = 0
                    for (g in 0 until gaps) repeat(counts[g]) { k ->
                        val frac = (k + 1).toDouble() / (counts[g] + 1)
                        val sec = ((cuts[g + 1] - cuts[g]) * frac + cuts[g]).toInt().coerceIn(0, 86399)
                        spread.add(LocalTime.ofSecondOfDay(sec.toLong()) to untimed[idx++])
                    }
                    while (idx < untimed.size) {
                        spread.add(LocalTime.ofSecondOfDay(e.toLong().coerceAtMost(86399L)) to untimed[idx++])
                    }
                    slots = spread
                }
            }
            // sortedBy is stable, so at equal times the timed task keeps its place before the
            // spread one.
            slots.sortedBy { it.first }.map { it.second } + manual
        }
        // Maps each ranked task id to its position. Unranked items fall back to Int.MAX_VALUE in
        // the menu sort.
        val ord = sortedToday.mapIndexed { i, t -> t.id to i }.toMap()
        // false sorts before true, so the order is unfinished items first, then overdue before
        // others, then the computed rank, then title.
        val menu = daily.sortedWith(
            compareBy(
                { it.done },
                { !it.overdue },
                { ord[it.task.id] ?: Int.MAX_VALUE },
                { it.task.title })
        )
        val todaySchedule = menu.map { DayTaskItem(task = it.task, doneToday = it.done, timeLabel = it.task.dueTime?.toString(), isOverdue = it.overdue, day = sel, occurrenceDate = it.occurrenceDate, missedCount = it.missedCount) }
        // A habit becomes a busy interval only when it is scheduled on sel and has both a time and
        // a duration.
        val habitItems = habits.mapNotNull { h ->
            if (!h.isScheduledOn(sel)) return@mapNotNull null
            val scheduledTime = h.scheduledTime ?: return@mapNotNull null
            val durationMinutes = h.durationMinutes ?: return@mapNotNull null
            val startMins = scheduledTime.hour * 60 + scheduledTime.minute
            // The end is clamped to 23:59 so an interval never crosses midnight. For example,
            // 22:30 plus 120 minutes gives 1470, which becomes 1439, shown as 22:30–23:59.
            val endMins = minOf(startMins + durationMinutes, 23 * 60 + 59)
            BusyInterval(
                id = h.id,
                label = h.title,
                timeLabel = "%02d:%02d\u2013%02d:%02d".format(
                    startMins / 60, startMins % 60, endMins / 60, endMins % 60
                ),
                startMinute = startMins,
                endMinute = endMins
            )
        }
        // Open non-container tasks occurring on sel with both dueTime and duration are listed
        // first, and habit intervals follow.
        val busyToday = nonContainers
            .filter { it.occursOn(sel) }
            .mapNotNull { t ->
                val dt = t.dueTime ?: return@mapNotNull null
                val dm = t.durationMinutes ?: return@mapNotNull null
                val startMins = dt.hour * 60 + dt.minute
                val endMins = minOf(startMins + dm, 23 * 60 + 59)
                BusyInterval(
                    id = t.id,
                    label = t.title,
                    timeLabel = "%02d:%02d\u2013%02d:%02d".format(
                        startMins / 60, startMins % 60, endMins / 60, endMins % 60
                    ),
                    startMinute = startMins,
                    endMinute = endMins
                )
            } + habitItems
        // Only CHECK tasks yield upcoming entries. A one-off task needs a due date strictly after
        // sel, and a recurring one uses its next occurrence after sel that skips its excluded
        // dates.
        fun mk(t: Task): SoonEntry? = when (t.type) {
            TaskType.CHECK -> {
                val date = t.dueDate ?: return null
                if (!t.isRecurring) { if (date.isAfter(sel)) SoonEntry(t, date) else null }
                else {
                    val excluded = dayExcluded[t.id] ?: emptySet()
                    t.nextOccurrenceAfter(sel, DateExclusionFilter(excluded))?.let { SoonEntry(t, it) }
                }
            }
            else -> null
        }
        val upcomingEntries = open.mapNotNull { mk(it) }
        val upcomingTasks = upcomingEntries.map { it.task }
        val isToday = sel == LocalDate.now()
        // Cards whose task is already in the schedule are not added twice. Added cards are never
        // overdue and use sel as their occurrence date.
        val cardItems = cardsFiltered.filter { c -> todaySchedule.none { it.task.id == c.id } }.map { DayTaskItem(task = it, doneToday = false, timeLabel = it.dueTime?.toString(), isOverdue = false, day = sel, occurrenceDate = sel, missedCount = 0L) }
        val scheduleWithCards = todaySchedule + cardItems
        // Sorting by date then title before groupBy keeps that order inside each group. For a
        // Wednesday sel on the 10th, entries up to Sunday the 14th are THIS_WEEK, up to the 21st
        // are NEXT_WEEK, then up to month end are THIS_MONTH, and the rest are LATER.
        val upcomingBuckets = upcomingEntries.sortedWith(compareBy({ it.date }, { it.task.title })).groupBy {
            val wEnd = sel.with(DayOfWeek.SUNDAY)
            val nwEnd = wEnd.plusWeeks(1)
            val mEnd = sel.withDayOfMonth(sel.lengthOfMonth())
            when {
                !it.date.isAfter(wEnd) -> Horizon.THIS_WEEK
                !it.date.isAfter(nwEnd) -> Horizon.NEXT_WEEK
                !it.date.isAfter(mEnd) -> Horizon.THIS_MONTH
                else -> Horizon.LATER
            }
        }.toSortedMap().map { (h, e) -> SoonGroup(h, e) }
        val later = upcomingBuckets.firstOrNull { it.horizon == Horizon.LATER }
        // The second flag is true with more than one group. The third also requires a LATER group
        // holding at least three entries.
        val soonLayout = SoonLayoutState(
            upcomingBuckets,
            upcomingBuckets.size > 1,
            later != null && upcomingBuckets.size > 1 && later.entries.size >= 3
        )
        // Open one-off CHECK tasks without a due date, ordered by TaskComparator(0).
        val somedayTasks = open.filter { it.type == TaskType.CHECK && !it.isRecurring && it.dueDate == null }
            .sortedWith(TaskComparator(0))
        // Arguments are positional, so their order must match the TasksUiState constructor.
        return TasksUiState(
            sel,
            isToday,
            scheduleWithCards,
            goalItems,
            upcomingTasks,
            soonLayout,
            somedayTasks,
            false,
            myGroups,
            busyToday
        )
    }
}
