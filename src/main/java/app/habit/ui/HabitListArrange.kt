package app.habit.ui

import app.engine.ProgressQuery
import com.calrotix.app.R
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitCompletion
import com.calrotix.app.domain.model.HabitKind
import com.calrotix.app.domain.model.HabitWithProgress
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/** The head of one section of the grouped habit list, named by [labelRes]. */
data class HabitSectionHeader(val labelRes: Int)

/**
 * The share of [habit]'s scheduled days in the 30 days up to [date] (days before it was made left
 * out) on which it reached its target, from 0 to 1; 0 when none was scheduled.
 */
fun successRate(habit: Habit, completions: List<HabitCompletion>, date: LocalDate): Float {
    val created = habit.createdAt.toLocalDate()
    val days = (0L until 30L).map { date.minusDays(it) }.filter { it.isAfter(created.minusDays(1)) && habit.isScheduledOn(it) }
    if (days.isEmpty()) return 0f
    val target = habit.targetPerDay()
    val reached = completions.filter { it.habitId == habit.id && it.count >= target }.map { it.date }.toSet()
    return days.count { it in reached }.toFloat() / days.size
}

/**
 * The habit list of the board as the filter row asks for it. [period] widens the day's habits
 * ([day], already as the board filters them) to every habit scheduled on some day of the week or
 * month of [date] (from [all], each with its progress on the first such day, the selected one when
 * it is among them). [sort] orders them: as the board orders them, undone first and then by time
 * ([HabitSortTab.urgency]), longest streak, best success rate over 30 days, or by title. [group]
 * splits them under section heads ([HabitSectionHeader]): every day or some days, or by kind.
 */
fun arrangeHabits(
    day: List<HabitWithProgress>,
    all: List<Habit>,
    completions: List<HabitCompletion>,
    date: LocalDate,
    weekStartMonday: Boolean,
    period: HabitScheduleFilter,
    sort: HabitSortTab,
    group: HabitGroupTab,
): List<Any> {
    val habits = when (period) {
        HabitScheduleFilter.daily -> day
        else -> {
            val from = if (period == HabitScheduleFilter.weekly) {
                date.with(TemporalAdjusters.previousOrSame(if (weekStartMonday) DayOfWeek.MONDAY else DayOfWeek.SUNDAY))
            } else date.withDayOfMonth(1)
            val until = if (period == HabitScheduleFilter.weekly) from.plusDays(6) else date.withDayOfMonth(date.lengthOfMonth())
            val days = listOf(date) + generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(until) }.filter { it != date }
            all.filter { !it.isArchived }.mapNotNull { habit ->
                days.firstNotNullOfOrNull { ProgressQuery.habitsWithProgress(listOf(habit), completions, it).firstOrNull() }
            }
        }
    }
    val sorted = when (sort) {
        HabitSortTab.index -> habits
        HabitSortTab.urgency -> habits.sortedWith(compareBy({ it.isCompletedToday }, { it.habit.scheduledTime ?: it.habit.reminderTimes.firstOrNull() ?: java.time.LocalTime.MAX }))
        HabitSortTab.consistency -> habits.sortedByDescending { it.streak }
        HabitSortTab.performance -> habits.sortedByDescending { successRate(it.habit, completions, date) }
        HabitSortTab.alphabet -> habits.sortedBy { it.habit.title.lowercase() }
    }
    val sectionOf: (HabitWithProgress) -> Int = when (group) {
        HabitGroupTab.none -> return sorted
        HabitGroupTab.frequency -> { item -> if (item.habit.daysMask == 127) R.string.today_group_every_day else R.string.today_group_some_days }
        HabitGroupTab.category -> { item ->
            when (item.habit.kind) {
                HabitKind.GENERIC -> R.string.habit_kind_generic
                HabitKind.WATER -> R.string.habit_kind_water
                HabitKind.READING -> R.string.habit_kind_reading
                HabitKind.SPORT -> R.string.habit_kind_sport
                HabitKind.MEDITATION -> R.string.habit_kind_meditation
            }
        }
    }
    return sorted.groupBy(sectionOf).flatMap { (label, members) -> listOf(HabitSectionHeader(label)) + members }
}
