/*
 * Computes one of two habit statistics from a pair of lists, chosen by the mode passed to the
 * constructor. Mode 0 turns habits and their completions into the current streak of completed
 * days. Any other mode keeps only the focus sessions not tied to a habit hidden from others.
 * invoke copies the two lists into a fresh instance's fields and runs invokeSuspend at once;
 * neither branch suspends, so the result comes back directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.habit.ui

import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitCompletion
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class HabitStatsCoroutine(
    arity: Int,
    completion: kotlin.coroutines.Continuation<Any?>?,
    private val _mode: Int,
) : kotlin.coroutines.jvm.internal.SuspendLambda(arity, completion),
    kotlin.jvm.functions.Function3<List<*>, List<*>, kotlin.coroutines.Continuation<Any?>, Any?> {

    /**
     * Both fields are filled by invoke before invokeSuspend runs; outside mode 0 the completions
     * field holds FocusSession items, not HabitCompletion.
     */
    var habits: List<*>? = null
    var completions: List<*>? = null

    override fun invoke(habitList: List<*>, itemList: List<*>, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        return when (_mode) {
            0 -> {
                val that = HabitStatsCoroutine(3, continuation, 0)
                that.habits = habitList
                that.completions = itemList
                that.invokeSuspend(Result.success(kotlin.Unit))
            }
            else -> {
                val that = HabitStatsCoroutine(3, continuation, 1)
                that.habits = habitList
                that.completions = itemList
                that.invokeSuspend(Result.success(kotlin.Unit))
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (_mode) {
            0 -> {
                result.throwOnFailure()
                val habits = this.habits as List<Habit>
                val completions = this.completions as List<HabitCompletion>
                val today = LocalDate.now()

                // Groups completions by date in first-seen order, so each day check in
                // isDayCompleted is a single map read.
                val map = linkedMapOf<LocalDate, MutableList<HabitCompletion>>()
                completions.forEach { entry ->
                    val list = map.getOrPut(entry.date) { mutableListOf() }
                    list.add(entry)
                }
                var streak = 0
                // Only a fully completed today adds to the streak; an unfinished or unscheduled
                // today is not counted but does not reset it, so the run up to yesterday still
                // shows.
                if (isDayCompleted(habits, map, today) == true) streak++
                var date = today.minusDays(1)
                // Caps the backward scan at 366 days, so the result is at most 367, that is today
                // plus 366.
                var remaining = 366
                while (remaining-- > 0) {
                    // Days without scheduled habits neither extend nor break the streak.
                    when (isDayCompleted(habits, map, date)) {
                        true -> streak++
                        false -> break
                        null -> {}
                    }
                    date = date.minusDays(1)
                }
                return Integer.valueOf(streak)
            }
            else -> {
                result.throwOnFailure()
                val habits = this.habits as List<Habit>
                val sessions = this.completions as List<FocusSession>
                val hiddenIds = habits.filter { it.visibility.hiddenFromOthers }.map { it.id }.toSet()
                val visible = sessions.filter { session ->
                    val habitId = session.habitId
                    // Sessions without a habit are kept; e.g. with habits 1 and 2 where 2 is
                    // hidden, sessions for 2 are dropped while those for 1 or with no habit stay.
                    habitId == null || !hiddenIds.contains(habitId)
                }
                return visible
            }
        }
    }

    companion object {
        @JvmStatic
        fun isDayCompleted(
            habits: List<Habit>,
            completionsByDate: LinkedHashMap<LocalDate, MutableList<HabitCompletion>>,
            date: LocalDate,
        ): Boolean? {
            // A habit counts on a date only when it is scheduled then and was created on or before
            // that date.
            val scheduled = habits.filter {
                it.isScheduledOn(date) && !it.createdAt.toLocalDate().isAfter(date)
            }
            if (scheduled.isEmpty()) return null
            val completions = completionsByDate[date] ?: emptyList()
            return scheduled.all { habit ->
                val count = completions.find { it.habitId == habit.id }?.count ?: 0
                count >= habit.targetPerDay()
            }
        }
    }
}
