/*
 * Turns raw lists of habits, completions, focus sessions, joined challenges and notes into display
 * state, with no state kept between calls. habitsWithProgress groups completions by habit once,
 * then works out each habit's count for today and its streak. challengeProgress looks each joined
 * challenge up in the challenge catalog and measures its metric over a clipped date window; it is
 * the only function here that reads the system clock. searchNotes ranks tags and filters notes.
 * withRolloverSetting just bundles its inputs with one setting.
 */
package app.engine

import app.challenges.ChallengeProgress
import app.challenges.ChallengesUiState
import app.notes.ui.NotesUiState
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.ChallengeMetric
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitCompletion
import com.calrotix.app.domain.model.HabitWithProgress
import com.calrotix.app.domain.model.JoinedChallenge
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.ChallengeKt
import java.time.LocalDate

object ProgressQuery {

    fun habitsWithProgress(
        habits: List<Habit>,
        completions: List<HabitCompletion>,
        today: LocalDate,
    ): List<HabitWithProgress> {
        // Grouping once makes each habit's lookup a map access instead of a scan over every
        // completion.
        val completionsByHabit = completions.groupBy { it.habitId }
        // Habits not scheduled today, or created after today, are dropped entirely.
        return habits
            .filter { it.isScheduledOn(today) && !it.createdAt.toLocalDate().isAfter(today) }
            .map { habit ->
                val habitCompletions = completionsByHabit[habit.id].orEmpty()
                val target = habit.targetPerDay()
                // A day counts toward the streak only when it reaches the target: with a target of
                // 3, a day with count 2 is left out.
                val completedDates = habitCompletions.filter { it.count >= target }.map { it.date }.toSet()
                // If several completions share today's date, only the first one is used.
                val todayCompletion = habitCompletions.firstOrNull { it.date == today }
                val todayCount = todayCompletion?.count ?: 0
                val todayEnough = todayCount >= target
                // Count consecutive completed scheduled days backwards, looking at most 3650 days back.
                val streak = if (habit.daysMask == 0) 0 else run {
                    // An unfinished today does not break the streak: if Monday and Tuesday are
                    // done and Wednesday (today) is not, the walk starts on Tuesday and gives 2.
                    var cursor = if (today in completedDates) today else today.minusDays(1)
                    var streak = 0
                    var safety = 0
                    while (safety < 3650) {
                        // Unscheduled days are stepped over without ending or extending the
                        // streak, but they still use up the 3650-step limit.
                        if (habit.isScheduledOn(cursor)) {
                            if (cursor in completedDates) streak++ else break
                        }
                        cursor = cursor.minusDays(1)
                        safety++
                    }
                    streak
                }
                HabitWithProgress(
                    habit = habit,
                    todayCount = todayCount,
                    target = target,
                    isCompletedToday = todayEnough,
                    streak = streak,
                )
            }
    }

    fun challengeProgress(
        joined: List<JoinedChallenge>,
        sessions: List<FocusSession>,
        habitCompletions: List<HabitCompletion>,
    ): ChallengesUiState {
        // Because of this, the same inputs can give different results on different days.
        val today = LocalDate.now()
        val completedSessions = sessions.filter { it.isCompleted }

        val active = joined.mapNotNull { joinedChallenge ->
            val template = ChallengeKt.getChallengeCatalog().find { it.id == joinedChallenge.templateId } ?: return@mapNotNull null
            // The end day is inclusive: a 7-day challenge started on day 10 ends on day 16.
            val end = joinedChallenge.startedAt.plusDays(template.durationDays - 1L)
            // Clipping at the end keeps later activity from counting; if today is before the
            // start, the range is empty.
            val progressEnd = if (today <= end) today else end
            val start = joinedChallenge.startedAt
            val raw = when (template.metric) {
                ChallengeMetric.FOCUS_MINUTES ->
                    completedSessions.filter { it.startedAt.toLocalDate() in start..progressEnd }
                        .sumOf { it.actualMinutes }
                ChallengeMetric.SESSIONS ->
                    completedSessions.count { it.startedAt.toLocalDate() in start..progressEnd }
                // This counts distinct dates on which any habit had a count above zero, whatever
                // that habit's target is.
                ChallengeMetric.HABIT_DAYS ->
                    habitCompletions
                        .filter { it.count > 0 && it.date in start..progressEnd }
                        .map { it.date }.distinct().size
            }
            ChallengeProgress(
                joined = joinedChallenge,
                template = template,
                progress = raw.coerceAtMost(template.target),
                daysLeft = (end.toEpochDay() - today.toEpochDay()).toInt().coerceAtLeast(0),
                isDone = raw >= template.target,
                isExpired = raw < template.target && today.isAfter(end),
            )
        }

        return ChallengesUiState(
            active = active,
            activeTemplateIds = active.filter { !it.isExpired }.map { it.template.id }.toSet(),
        )
    }

    fun searchNotes(notes: List<Note>, query: String, tag: String?): NotesUiState {
        // Tags are ordered by how many times they appear across all notes, not just the filtered
        // ones; ties keep the order in which the tags first appear.
        val allTags = notes
            .flatMap { it.tags }
            .groupingBy { it }
            .eachCount()
            .entries
            .sortedByDescending { it.value }
            .map { it.key }
        val filtered = notes
            .filter { tag == null || tag in it.tags }
            .filter {
                // A blank query matches every note; a note with a null customTitle can only match
                // through its body.
                query.isBlank() || it.body.contains(query, ignoreCase = true) ||
                    it.customTitle?.contains(query, ignoreCase = true) == true
            }
        return NotesUiState(
            activeTag = tag,
            notes = filtered,
            allTags = allTags,
            isLoading = false,
        )
    }

    fun <T, K, V> withRolloverSetting(
        items: List<T>,
        byKey: Map<K, V>,
        settings: AppSettings,
    ): Triple<List<T>, Map<K, V>, Boolean?> {
        return Triple(items, byKey, settings.rolloverTasks)
    }
}
