package app.util2

import app.engine.HabitReminderTrigger
import app.engine.TaskComparator
import com.calrotix.app.domain.model.Habit
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The next reminders of [habit] that fire after [now]: for each reminder time, before-time offset
 * (minutes before the habit's start time) and reminder rule, the first scheduled, unpaused
 * occurrence whose fire time is still ahead. Only the triggers at the earliest fire time are
 * returned (one alarm carries their occurrence dates), ordered by occurrence date.
 */
fun computeReminderTimes(habit: Habit, nowLocal: LocalDateTime, zone: ZoneId, now: Instant): List<HabitReminderTrigger> {
    val today = nowLocal.toLocalDate()
    val nowMs = now.toEpochMilli()
    val candidates = ArrayList<HabitReminderTrigger>()

    // First occurrence date from [from] on (a year and [extraDays] ahead at most) whose fire time lies after now.
    fun next(from: LocalDate, extraDays: Long, at: (LocalDate) -> LocalDateTime) {
        var date = from
        val last = today.plusDays(366 + extraDays)
        while (!date.isAfter(last)) {
            if (habit.isScheduledOn(date)) {
                val fire = at(date)
                val ms = fire.atZone(zone).toInstant().toEpochMilli()
                if (ms > nowMs) {
                    candidates += HabitReminderTrigger(fire, date, ms)
                    return
                }
            }
            date = date.plusDays(1)
        }
    }

    habit.reminderTimes.forEach { time -> next(today, 0) { it.atTime(time) } }
    habit.scheduledTime?.let { start ->
        habit.reminderOffsets.forEach { minutes ->
            next(today, minutes / 1440L + 1) { it.atTime(start).minusMinutes(minutes.toLong()) }
        }
    }
    habit.reminderRules.forEach { rule ->
        if (rule.isWeekly) {
            rule.nextWeeklyAfter(nowLocal)?.let { fire ->
                candidates += HabitReminderTrigger(fire, fire.toLocalDate(), fire.atZone(zone).toInstant().toEpochMilli())
            }
        } else {
            // A rule days before the occurrence looks that many days further ahead; one days after it,
            // that many days back.
            val shift = -rule.dayOffset.toLong()
            next(today.minusDays(maxOf(rule.dayOffset.toLong(), 0)), maxOf(shift, 0)) { rule.dateFor(it).atTime(rule.time) }
        }
    }
    val first = candidates.minOfOrNull { it.epochMillis } ?: return emptyList()
    return candidates.filter { it.epochMillis == first }.sortedWith(TaskComparator(3))
}
